/*
 * Singleton action registrar. When the class loads, its static block passes four HandlerTag
 * bindings, numbered 1 to 4 and each using the default policy, through a_2.k and then a_2.w, in
 * ascending order.
 */
package app.bootstrap;

import C.Exceptions;
import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;
import q4.ActionRegistrar;

public final class JsHandlerRegistry implements ActionRegistrar {
    public static final JsHandlerRegistry INSTANCE = new JsHandlerRegistry();

    static {
        Class<HandlerTag> typeClass = HandlerTag.class;
        a_2.w(a_2.k(
                typeClass,
                new HandlerBinding(1, HandlerPolicy.DEFAULT)
        ));
        a_2.w(a_2.k(
                typeClass,
                new HandlerBinding(2, HandlerPolicy.DEFAULT)
        ));
        a_2.w(a_2.k(
                typeClass,
                new HandlerBinding(3, HandlerPolicy.DEFAULT)
        ));
        a_2.w(a_2.k(
                typeClass,
                new HandlerBinding(4, HandlerPolicy.DEFAULT)
        ));
    }

    /**
     * This always throws the exception that Exceptions.unexpected builds from the holder, so
     * callers cannot register anything through it.
     */
    @Override
    public final void register(Object holder, Object context) {
        throw Exceptions.unexpected(holder);
    }
}
