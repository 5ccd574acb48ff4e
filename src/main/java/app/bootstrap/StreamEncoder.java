/*
 * Singleton q4.d_2. The class initializer assigns INSTANCE and then makes three a_2.w(a_2.k(...))
 * calls, each with K_2.class and a G_2 numbered 1, 2 and 3 in turn, all using J_2.DEFAULT.
 */
package app.bootstrap;

import common.ErrorThrower;

public final class StreamEncoder implements q4.d_2 {

    public static final StreamEncoder INSTANCE;

    static {
        StreamEncoder streamEncoder = new StreamEncoder();
        // INSTANCE is assigned before the three calls, so it already holds the object while they
        // run.
        INSTANCE = streamEncoder;
        Class<app.bootstrap.K_2> keyClass = app.bootstrap.K_2.class;
        app.bootstrap.G_2 handlerBinding = new app.bootstrap.G_2(1, app.bootstrap.J_2.DEFAULT);
        com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.w(com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.k(keyClass, handlerBinding));
        Class<app.bootstrap.K_2> keyClass2 = app.bootstrap.K_2.class;
        app.bootstrap.G_2 handlerBinding2 = new app.bootstrap.G_2(2, app.bootstrap.J_2.DEFAULT);
        com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.w(com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.k(keyClass2, handlerBinding2));
        Class<app.bootstrap.K_2> keyClass3 = app.bootstrap.K_2.class;
        app.bootstrap.G_2 handlerBinding3 = new app.bootstrap.G_2(3, app.bootstrap.J_2.DEFAULT);
        com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.w(com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.k(keyClass3, handlerBinding3));
    }

    @Override
    public final void a(Object data, Object backend) {
        // Every call throws what ErrorThrower.forValue builds from data, and backend is never
        // read.
        throw ErrorThrower.forValue(data);
    }
}
