/*
 * Singleton action registrar whose class initializer makes two registration calls, with
 * HandlerBinding numbers 1 and 2 under the default policy.
 */
package app.bootstrap;

import actions.ActionRegistrar;
import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;
import errors.ErrorThrower;

public final class TwinHandlerRegistrar implements ActionRegistrar {
  public static final TwinHandlerRegistrar INSTANCE = new TwinHandlerRegistrar();

  static {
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
  }

  @Override
  public void handle(Object type, Object call) {
    // Never returns normally: throws whatever ErrorThrower.create builds from type, ignoring call.
    throw ErrorThrower.create(type);
  }
}
