/*
 * Singleton q4.d_2 built during class initialization. After INSTANCE is set, the initializer calls
 * a_2.w on a_2.k(K_2.class, G_2) twice, with G_2 numbers 1 and 2 and J_2.DEFAULT each time.
 */
package app.bootstrap;

import common.ErrorThrower;

public final class GiftEncoder implements q4.d_2 {

    public static final GiftEncoder INSTANCE;

    static {
        GiftEncoder giftEncoder = new GiftEncoder();
        INSTANCE = giftEncoder;
        Class<app.bootstrap.K_2> keyClass = app.bootstrap.K_2.class;
        app.bootstrap.G_2 handlerBinding = new app.bootstrap.G_2(1, app.bootstrap.J_2.DEFAULT);
        com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.w(com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.k(keyClass, handlerBinding));
        Class<app.bootstrap.K_2> keyClass2 = app.bootstrap.K_2.class;
        app.bootstrap.G_2 handlerBinding2 = new app.bootstrap.G_2(2, app.bootstrap.J_2.DEFAULT);
        com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.w(com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.k(keyClass2, handlerBinding2));
    }

    @Override
    public final void a(Object data, Object backend) {
        // Every call ends in the throwable that ErrorThrower.forValue makes from data; backend is
        // not read.
        throw ErrorThrower.forValue(data);
    }
}
