package support;

import android.webkit.ValueCallback;
import android.webkit.WebView;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** ShadowWebView that keeps every script the page was given (replies and events to the page). */
@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {
    public static final List<String> SCRIPTS = new ArrayList<>();

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        synchronized (SCRIPTS) {
            SCRIPTS.add(script);
        }
        super.evaluateJavascript(script, callback);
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
