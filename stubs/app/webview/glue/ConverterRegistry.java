// Stand-in for androidx.webkit internal WebViewGlueCommunicator's compat converter; no WebView provider is present here.
package app.webview.glue;

public final class ConverterRegistry {
    public static final EncodingMode encodingMode = new EncodingMode(null);

    private ConverterRegistry() {}
}
