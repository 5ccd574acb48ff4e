/*
 * Builds two HandlerBinding entries, numbered 1 and 2, each with HandlerPolicy.DEFAULT and keyed
 * by JsHandlerType, and passes them through a_2.k and a_2.w when the class first initializes. The
 * single INSTANCE rejects every register call by throwing what ErrorThrower builds from its first
 * argument.
 */
package app.bootstrap;

import app.error.ErrorThrower;
import app.registry.ActionRegistrar;

import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;

public final class CallRegistry2 implements ActionRegistrar {
    public static final CallRegistry2 INSTANCE = new CallRegistry2();

    static {
        Class<JsHandlerType> cls = JsHandlerType.class;
        HandlerPolicy handlerPolicy = HandlerPolicy.DEFAULT;
        a_2.w(a_2.k(cls, new HandlerBinding(1, handlerPolicy)));
        Class<JsHandlerType> cls2 = JsHandlerType.class;
        HandlerPolicy handlerPolicy2 = HandlerPolicy.DEFAULT;
        a_2.w(a_2.k(cls2, new HandlerBinding(2, handlerPolicy2)));
    }

    @Override // app.registry.ActionRegistrar
    public final void register(Object obj, Object obj2) {
        // Never returns normally, and the second argument is ignored.
        throw ErrorThrower.create(obj);
    }
}
