/*
 * Singleton action registrar. Loading the class runs a static block that passes three HandlerTag
 * bindings, numbered 1 to 3 with the default policy, through a_2.k and then a_2.w, one after
 * another.
 */
package app.bootstrap;

import C.Exceptions;
import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;
import q4.ActionRegistrar;

public final class FindHandlerRegistry implements ActionRegistrar {
    public static final FindHandlerRegistry INSTANCE = new FindHandlerRegistry();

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
    }

    /**
     * This unconditionally throws an exception built from the holder, so it never returns
     * normally.
     */
    @Override
    public final void register(Object holder, Object context) {
        throw Exceptions.unexpected(holder);
    }
}
