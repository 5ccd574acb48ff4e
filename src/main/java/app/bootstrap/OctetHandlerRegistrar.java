/*
 * Singleton action registrar whose class initializer makes nine registration calls, one per
 * HandlerBinding number 1 through 9, all with JsHandlerType.class and the default policy. Its
 * handle method never returns normally.
 */
package app.bootstrap;

import actions.ActionRegistrar;
import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;
import errors.ErrorThrower;

public final class OctetHandlerRegistrar implements ActionRegistrar {
  public static final OctetHandlerRegistrar INSTANCE = new OctetHandlerRegistrar();

  static {
    // Runs once, when the class is initialized; static initializers execute in textual order, so
    // INSTANCE already exists before the first call. Numbers are registered in ascending order,
    // each with a new HandlerBinding.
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
    a_2.w(
        a_2.k(
            JsHandlerType.class,
            new HandlerBinding(
                5,
                HandlerPolicy.DEFAULT)));
    a_2.w(
        a_2.k(
            JsHandlerType.class,
            new HandlerBinding(
                6,
                HandlerPolicy.DEFAULT)));
    a_2.w(
        a_2.k(
            JsHandlerType.class,
            new HandlerBinding(
                7,
                HandlerPolicy.DEFAULT)));
    a_2.w(
        a_2.k(
            JsHandlerType.class,
            new HandlerBinding(
                8,
                HandlerPolicy.DEFAULT)));
    a_2.w(
        a_2.k(
            JsHandlerType.class,
            new HandlerBinding(
                9,
                HandlerPolicy.DEFAULT)));
  }

  @Override
  public void handle(Object type, Object call) {
    // Throws whatever ErrorThrower.create builds from type; call is not used.
    throw ErrorThrower.create(type);
  }
}
