package support;

import android.webkit.ValueCallback;
import android.webkit.WebView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** ShadowWebView that keeps every script the page was given (replies and events to the page). */
@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {
    public static final List<String> SCRIPTS = new ArrayList<>();
    /** Every URL given to a WebView's loadUrl, in order. */
    public static final List<String> LOADED = new ArrayList<>();
    /** The scripts given with a result callback, with their callbacks (the page answers them). */
    private static final List<Object[]> ANSWERABLE = new ArrayList<>();

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        synchronized (SCRIPTS) {
            SCRIPTS.add(script);
            if (callback != null) {
                ANSWERABLE.add(new Object[] {script, callback});
            }
        }
        super.evaluateJavascript(script, callback);
    }

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        synchronized (SCRIPTS) {
            LOADED.add(url);
        }
        super.loadUrl(url, additionalHttpHeaders);
    }

    /** Forgets the scripts, loads and callbacks of earlier tests. */
    public static void clear() {
        synchronized (SCRIPTS) {
            SCRIPTS.clear();
            LOADED.clear();
            ANSWERABLE.clear();
        }
    }

    /**
     * Gives the page's result to the latest script containing the text that asked for one, as
     * the engine does once the script has run; false when no such script was evaluated.
     */
    @SuppressWarnings("unchecked")
    public static boolean answer(String text, String result) {
        ValueCallback<String> callback = null;
        synchronized (SCRIPTS) {
            for (int i = ANSWERABLE.size() - 1; i >= 0 && callback == null; i--) {
                if (((String) ANSWERABLE.get(i)[0]).contains(text)) {
                    callback = (ValueCallback<String>) ANSWERABLE.remove(i)[1];
                }
            }
        }
        if (callback == null) {
            return false;
        }
        callback.onReceiveValue(result);
        return true;
    }

    /** The scripts so far that contain the given text. */
    public static List<String> matching(String text) {
        List<String> out = new ArrayList<>();
        synchronized (SCRIPTS) {
            for (String script : SCRIPTS) {
                if (script.contains(text)) {
                    out.add(script);
                }
            }
        }
        return out;
    }
}
