/*
 * On first use, the static block makes seven calls that pass JsHandlerType.class and a
 * HandlerBinding through a_2.k, then hand the result to a_2.w. The bindings use the numbers 1
 * through 7, each with HandlerPolicy.DEFAULT.
 */
package app.bootstrap;

import app.actions.ActionRegistrar;
import app.errors.ErrorThrower;
import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;

public final class SevenTagRegistrar implements ActionRegistrar {
    /**
     * The shared instance is created first, since field initializers and static blocks run in the
     * order written. Both are complete before outside code reads INSTANCE.
     */
    public static final SevenTagRegistrar INSTANCE = new SevenTagRegistrar();

    static {
        a_2.w(a_2.k(
            JsHandlerType.class,
            new HandlerBinding(1, HandlerPolicy.DEFAULT)
        ));
        a_2.w(a_2.k(
            JsHandlerType.class,
            new HandlerBinding(2, HandlerPolicy.DEFAULT)
        ));
        a_2.w(a_2.k(
            JsHandlerType.class,
            new HandlerBinding(3, HandlerPolicy.DEFAULT)
        ));
        a_2.w(a_2.k(
            JsHandlerType.class,
            new HandlerBinding(4, HandlerPolicy.DEFAULT)
        ));
        a_2.w(a_2.k(
            JsHandlerType.class,
            new HandlerBinding(5, HandlerPolicy.DEFAULT)
        ));
        a_2.w(a_2.k(
            JsHandlerType.class,
            new HandlerBinding(6, HandlerPolicy.DEFAULT)
        ));
        a_2.w(a_2.k(
            JsHandlerType.class,
            new HandlerBinding(7, HandlerPolicy.DEFAULT)
        ));
    }

    /**
     * This method always throws: it uses the exception ErrorThrower.createException returns for
     * action and never looks at options.
     */
    @Override
    public final void handle(Object action, Object options) {
        throw ErrorThrower.createException(action);
    }
}
