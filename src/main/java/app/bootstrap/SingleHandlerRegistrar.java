/*
 * Singleton action registrar whose class initializer makes one registration call, with
 * HandlerBinding number 1 under the default policy.
 */
package app.bootstrap;

import actions.ActionRegistrar;
import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;
import errors.ErrorThrower;

public final class SingleHandlerRegistrar implements ActionRegistrar {
  public static final SingleHandlerRegistrar INSTANCE = new SingleHandlerRegistrar();

  static {
    a_2.w(
        a_2.k(
            JsHandlerType.class,
            new HandlerBinding(
                1,
                HandlerPolicy.DEFAULT)));
  }

  @Override
  public void handle(Object type, Object call) {
    // Never returns normally: throws whatever ErrorThrower.create builds from type, ignoring call.
    throw ErrorThrower.create(type);
  }
}
