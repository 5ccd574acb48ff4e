// Stand-in for androidx.webkit internal WebViewFeatureInternal (the service worker feature entry).
package app.webview.glue;

public final class ReflectionCache {
    public static final Object serviceWorkerFeature = "SERVICE_WORKER_BASIC_USAGE";

    private ReflectionCache() {}
}
