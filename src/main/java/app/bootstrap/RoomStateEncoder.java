/*
 * Singleton q4.d_2. Its class initializer assigns INSTANCE and then runs five a_2.w(a_2.k(...))
 * calls, each with K_2.class and a new G_2. The G_2 numbers go 1 to 5 in order, all with
 * J_2.DEFAULT. The a method never completes normally.
 */
package app.bootstrap;

import common.ErrorThrower;

public final class RoomStateEncoder implements q4.d_2 {

    public static final RoomStateEncoder INSTANCE;

    static {
        RoomStateEncoder roomStateEncoder = new RoomStateEncoder();
        // INSTANCE is assigned ahead of the five calls, so it is already set while they run.
        INSTANCE = roomStateEncoder;
        Class<app.bootstrap.K_2> keyClass = app.bootstrap.K_2.class;
        // Only the G_2 number differs from one binding to the next; the key class and J_2.DEFAULT
        // repeat.
        app.bootstrap.G_2 handlerBinding = new app.bootstrap.G_2(1, app.bootstrap.J_2.DEFAULT);
        com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.w(com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.k(keyClass, handlerBinding));
        Class<app.bootstrap.K_2> keyClass2 = app.bootstrap.K_2.class;
        app.bootstrap.G_2 handlerBinding2 = new app.bootstrap.G_2(2, app.bootstrap.J_2.DEFAULT);
        com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.w(com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.k(keyClass2, handlerBinding2));
        Class<app.bootstrap.K_2> keyClass3 = app.bootstrap.K_2.class;
        app.bootstrap.G_2 handlerBinding3 = new app.bootstrap.G_2(3, app.bootstrap.J_2.DEFAULT);
        com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.w(com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.k(keyClass3, handlerBinding3));
        Class<app.bootstrap.K_2> keyClass4 = app.bootstrap.K_2.class;
        app.bootstrap.G_2 handlerBinding4 = new app.bootstrap.G_2(4, app.bootstrap.J_2.DEFAULT);
        com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.w(com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.k(keyClass4, handlerBinding4));
        Class<app.bootstrap.K_2> keyClass5 = app.bootstrap.K_2.class;
        app.bootstrap.G_2 handlerBinding5 = new app.bootstrap.G_2(5, app.bootstrap.J_2.DEFAULT);
        // The fifth call, number 5, closes the initializer.
        com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.w(com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.k(keyClass5, handlerBinding5));
    }

    @Override
    public final void a(Object data, Object backend) {
        // Throws the value ErrorThrower.forValue builds from data on every call, and backend is
        // ignored.
        throw ErrorThrower.forValue(data);
    }
}
