/*
 * The static block, run on first use, passes JsHandlerType.class and a HandlerBinding for 1 with
 * HandlerPolicy.DEFAULT through a_2.k and a_2.w. handle always throws the exception
 * ErrorThrower.createException builds from the action.
 */
package app.bootstrap;

import app.actions.ActionRegistrar;
import app.errors.ErrorThrower;
import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;

public final class SingleFieldRegistrar implements ActionRegistrar {
    public static final SingleFieldRegistrar INSTANCE = new SingleFieldRegistrar();

    static {
        a_2.w(a_2.k(
            JsHandlerType.class,
            new HandlerBinding(1, HandlerPolicy.DEFAULT)
        ));
    }

    @Override
    public final void handle(Object action, Object options) {
        throw ErrorThrower.createException(action);
    }
}
