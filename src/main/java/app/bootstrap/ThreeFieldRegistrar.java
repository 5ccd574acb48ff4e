/*
 * When first used, the static block passes JsHandlerType.class and a HandlerBinding for each of 1,
 * 2 and 3 with HandlerPolicy.DEFAULT through a_2.k and then a_2.w. handle always throws.
 */
package app.bootstrap;

import app.actions.ActionRegistrar;
import app.errors.ErrorThrower;
import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;

public final class ThreeFieldRegistrar implements ActionRegistrar {
    public static final ThreeFieldRegistrar INSTANCE = new ThreeFieldRegistrar();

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
    }

    @Override
    public final void handle(Object action, Object options) {
        // Every call throws the exception ErrorThrower.createException makes from action, and
        // options is unused.
        throw ErrorThrower.createException(action);
    }
}
