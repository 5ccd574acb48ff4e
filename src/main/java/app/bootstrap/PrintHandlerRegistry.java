/*
 * Singleton action registrar. When the class loads, two HandlerTag bindings, numbered 1 and 2 with
 * the default policy, pass through a_2.k and then a_2.w.
 */
package app.bootstrap;

import C.Exceptions;
import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;
import q4.ActionRegistrar;

public final class PrintHandlerRegistry implements ActionRegistrar {
    public static final PrintHandlerRegistry INSTANCE = new PrintHandlerRegistry();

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
    }

    /**
     * This always throws an exception that Exceptions.unexpected builds from the holder.
     */
    @Override
    public final void register(Object holder, Object context) {
        throw Exceptions.unexpected(holder);
    }
}
