/*
 * Registers four HandlerBinding entries, numbers 1 through 4, each with HandlerPolicy.DEFAULT and
 * keyed by JsHandlerType, via a_2.k and a_2.w during static initialization. This runs once, the
 * first time the class or INSTANCE is touched. register always throws the error ErrorThrower makes
 * from its first argument.
 */
package app.bootstrap;

import app.error.ErrorThrower;
import app.registry.ActionRegistrar;

import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;

public final class CallRegistry4 implements ActionRegistrar {
    public static final CallRegistry4 INSTANCE = new CallRegistry4();

    static {
        // The bindings are created in ascending number order, each one built, passed through
        // a_2.k, then a_2.w.
        Class<JsHandlerType> cls = JsHandlerType.class;
        HandlerPolicy handlerPolicy = HandlerPolicy.DEFAULT;
        a_2.w(a_2.k(cls, new HandlerBinding(1, handlerPolicy)));
        Class<JsHandlerType> cls2 = JsHandlerType.class;
        HandlerPolicy handlerPolicy2 = HandlerPolicy.DEFAULT;
        a_2.w(a_2.k(cls2, new HandlerBinding(2, handlerPolicy2)));
        Class<JsHandlerType> cls3 = JsHandlerType.class;
        HandlerPolicy handlerPolicy3 = HandlerPolicy.DEFAULT;
        a_2.w(a_2.k(cls3, new HandlerBinding(3, handlerPolicy3)));
        Class<JsHandlerType> cls4 = JsHandlerType.class;
        HandlerPolicy handlerPolicy4 = HandlerPolicy.DEFAULT;
        a_2.w(a_2.k(cls4, new HandlerBinding(4, handlerPolicy4)));
    }

    @Override // app.registry.ActionRegistrar
    public final void register(Object obj, Object obj2) {
        // Always throws, and the second argument is ignored.
        throw ErrorThrower.create(obj);
    }
}
