package com.zb.live.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.net.URISyntaxException;
import java.util.Locale;

import app.live.container.PayWebViewClient;

/**
 * The payment page: a full-screen WebView on the pay URL given by pay_openH5. Pages load in the
 * WebView only over http(s); any other scheme (a payment app, an intent: link) is handed to the
 * system by handleExternalUrl.
 */
public class PayH5Activity extends Activity {
    public static final String EXTRA_URL = "extra_pay_url";
    private static final String TAG = "PayH5Activity";

    public WebView webView;

    public static Intent intentFor(Context context, String url) {
        return new Intent(context, PayH5Activity.class).putExtra(EXTRA_URL, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent() != null ? getIntent().getStringExtra(EXTRA_URL) : null;
        if (url == null || url.trim().isEmpty()) {
            Log.w(TAG, "no pay url");
            finish();
            return;
        }
        WebView view = new WebView(this);
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        view.setWebViewClient(new PayWebViewClient(this));
        FrameLayout root = new FrameLayout(this);
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        this.webView = view;
        view.loadUrl(url.trim());
    }

    /**
     * Returns false for an http(s) URL, which the WebView loads itself. Any other non-empty URL
     * is opened by the system (an intent: URL through its own intent, falling back to its
     * browser_fallback_url in the WebView) and true is returned, so the WebView skips it.
     */
    public static boolean handleExternalUrl(PayH5Activity activity, String url) {
        String target = url == null ? "" : url.trim();
        if (target.isEmpty()) {
            return false;
        }
        Uri uri = Uri.parse(target);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
        if (scheme.equals("http") || scheme.equals("https")) {
            return false;
        }
        if (scheme.equals("intent")) {
            Intent intent;
            try {
                intent = Intent.parseUri(target, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                Log.w(TAG, "bad intent url=" + target, e);
                return true;
            }
            // Only a browsable activity may be opened from a web page.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                String fallback = intent.getStringExtra("browser_fallback_url");
                String lower = fallback == null ? "" : fallback.toLowerCase(Locale.ROOT);
                if ((lower.startsWith("http://") || lower.startsWith("https://")) && activity.webView != null) {
                    activity.webView.loadUrl(fallback);
                } else {
                    Log.w(TAG, "no app for url=" + target);
                }
            }
            return true;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app for url=" + target);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        WebView view = this.webView;
        if (view != null && view.canGoBack()) {
            view.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        WebView view = this.webView;
        this.webView = null;
        if (view != null) {
            view.destroy();
        }
        super.onDestroy();
    }
}
