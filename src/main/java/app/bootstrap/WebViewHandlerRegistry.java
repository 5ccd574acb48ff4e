/*
 * Singleton action registrar. When the class loads, its static initializer builds seven HandlerTag
 * bindings, numbered 1 to 7 and all using the default policy. It passes each one through a_2.k and
 * then a_2.w, in ascending order, so every binding is processed as soon as the class is first
 * used.
 */
package app.bootstrap;

import C.Exceptions;
import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;
import q4.ActionRegistrar;

public final class WebViewHandlerRegistry implements ActionRegistrar {
    public static final WebViewHandlerRegistry INSTANCE = new WebViewHandlerRegistry();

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
        a_2.w(a_2.k(
                typeClass,
                new HandlerBinding(5, HandlerPolicy.DEFAULT)
        ));
        a_2.w(a_2.k(
                typeClass,
                new HandlerBinding(6, HandlerPolicy.DEFAULT)
        ));
        a_2.w(a_2.k(
                typeClass,
                new HandlerBinding(7, HandlerPolicy.DEFAULT)
        ));
    }

    /**
     * register always throws the exception that Exceptions.unexpected builds from the holder. Its
     * context argument is never used, and this method performs no registration.
     */
    @Override
    public final void register(Object holder, Object context) {
        throw Exceptions.unexpected(holder);
    }
}
