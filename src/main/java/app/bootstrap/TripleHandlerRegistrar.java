/*
 * Singleton action registrar whose class initializer makes three registration calls, with
 * HandlerBinding numbers 1 through 3 under the default policy.
 */
package app.bootstrap;

import actions.ActionRegistrar;
import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;
import errors.ErrorThrower;

public final class TripleHandlerRegistrar implements ActionRegistrar {
  public static final TripleHandlerRegistrar INSTANCE = new TripleHandlerRegistrar();

  static {
    // Static initializers run in textual order, so INSTANCE exists before these calls.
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
  }

  @Override
  public void handle(Object type, Object call) {
    // Never returns normally: throws whatever ErrorThrower.create builds from type, ignoring call.
    throw ErrorThrower.create(type);
  }
}
