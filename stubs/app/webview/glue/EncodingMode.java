// Stand-in for androidx.webkit internal WebkitToCompatConverter (holds the boundary converter).
package app.webview.glue;

public final class EncodingMode {
    public final Object converter;

    public EncodingMode(Object converter) {
        this.converter = converter;
    }
}
