/*
 * The first use of this class runs a static block that makes twelve calls. Each passes
 * JsHandlerType.class and a HandlerBinding with HandlerPolicy.DEFAULT through a_2.k and then
 * a_2.w. The shared INSTANCE acts as an ActionRegistrar whose handle always throws.
 */
package app.bootstrap;

import app.actions.ActionRegistrar;
import app.errors.ErrorThrower;
import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;

public final class TwelveFieldRegistrar implements ActionRegistrar {
    /**
     * Static initializers run in the order written, so INSTANCE is built before any binding call.
     * Class initialization finishes both before another class can read it.
     */
    public static final TwelveFieldRegistrar INSTANCE = new TwelveFieldRegistrar();

    static {
        // The twelve calls differ only in the number given to HandlerBinding, which runs from 1 to
        // 12 in order. Each time, the result of a_2.k goes straight into a_2.w.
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
        a_2.w(a_2.k(
            JsHandlerType.class,
            new HandlerBinding(8, HandlerPolicy.DEFAULT)
        ));
        a_2.w(a_2.k(
            JsHandlerType.class,
            new HandlerBinding(9, HandlerPolicy.DEFAULT)
        ));
        a_2.w(a_2.k(
            JsHandlerType.class,
            new HandlerBinding(10, HandlerPolicy.DEFAULT)
        ));
        a_2.w(a_2.k(
            JsHandlerType.class,
            new HandlerBinding(11, HandlerPolicy.DEFAULT)
        ));
        a_2.w(a_2.k(
            JsHandlerType.class,
            new HandlerBinding(12, HandlerPolicy.DEFAULT)
        ));
    }

    @Override
    public final void handle(Object action, Object options) {
        // This never returns normally. It throws the exception ErrorThrower.createException builds
        // from action, and options is ignored.
        throw ErrorThrower.createException(action);
    }
}
