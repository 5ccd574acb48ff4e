/*
 * Singleton q4.d_2 that writes a K7's a value to a q4.e_2 under a descriptor named "format". The
 * class initializer builds that descriptor once, from a_2.k(K_2.class, G_2(1, J_2.DEFAULT))
 * wrapped by a_2.m.
 */
package app.bootstrap;

import java.io.IOException;
import java.util.HashMap;

public final class FormatEncoder implements q4.d_2 {

    public static final FormatEncoder INSTANCE;

    public static final q4.c_2 formatDescriptor;

    static {
        FormatEncoder formatEncoder = new FormatEncoder();
        INSTANCE = formatEncoder;
        Class<app.bootstrap.K_2> keyClass = app.bootstrap.K_2.class;
        app.bootstrap.G_2 handlerBinding = new app.bootstrap.G_2(1, app.bootstrap.J_2.DEFAULT);
        HashMap map = com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.k(keyClass, handlerBinding);
        formatDescriptor = new q4.c_2("format", com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.m(map));
    }

    @Override
    public final void a(Object data, Object backend) throws IOException {
        // Data that is not a K7, or a backend that is not a q4.e_2, fails here with
        // ClassCastException.
        app.bootstrap.K7 formatData = (app.bootstrap.K7) data;
        q4.e_2 context = (q4.e_2) backend;
        context.a(formatDescriptor, formatData.a);
    }
}
