// Stand-in for the image_picker plug-in's FlutterError under its obfuscated name (Flutter plug-in; no registry serves it).
package io.flutter.plugins.imagepicker;

public class o_2 extends RuntimeException {
    /** The error code. */
    public final String a;
    /** The error details. */
    public final Object b;

    public o_2(String code, String message, Object details) {
        super(message);
        this.a = code;
        this.b = details;
    }
}
