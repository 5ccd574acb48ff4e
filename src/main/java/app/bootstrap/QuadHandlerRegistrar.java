/*
 * Singleton action registrar whose class initializer makes four registration calls, with
 * HandlerBinding numbers 1 through 4 under the default policy; handle never returns normally.
 */
package app.bootstrap;

import actions.ActionRegistrar;
import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;
import errors.ErrorThrower;

public final class QuadHandlerRegistrar implements ActionRegistrar {
  public static final QuadHandlerRegistrar INSTANCE = new QuadHandlerRegistrar();

  static {
    // Static initializers run in textual order, so INSTANCE exists before these calls, which
    // register numbers in ascending order.
    a_2.w(
        a_2.k(
            JsHandlerType.class,
            new HandlerBinding(
                1,
                HandlerPolicy.DEFAULT)));
    a_2.w(
        a_2.k(
            JsHandlerType.class,
            new HandlerBinding(
                2,
                HandlerPolicy.DEFAULT)));
    a_2.w(
        a_2.k(
            JsHandlerType.class,
            new HandlerBinding(
                3,
                HandlerPolicy.DEFAULT)));
    a_2.w(
        a_2.k(
            JsHandlerType.class,
            new HandlerBinding(
                4,
                HandlerPolicy.DEFAULT)));
  }

  @Override
  public void handle(Object type, Object call) {
    // Throws whatever ErrorThrower.create builds from type; call is not used.
    throw ErrorThrower.create(type);
  }
}
