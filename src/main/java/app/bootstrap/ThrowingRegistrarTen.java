/*
 * A singleton ActionRegistrar whose encode never completes normally: it throws the result of
 * ErrorThrower.fail(value). When the class is initialized, the static block makes eleven
 * a_2.w(a_2.k(...)) calls for JsHandlerType.
 */
package app.bootstrap;

import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;

import app.common.ErrorThrower;
import app.encoders.ActionRegistrar;

public final class ThrowingRegistrarTen implements ActionRegistrar {
    public static final ThrowingRegistrarTen INSTANCE = new ThrowingRegistrarTen();
    static {
        // The ids run from 1 to 11 in order, all with HandlerPolicy.DEFAULT. INSTANCE is assigned
        // before this block because it appears first in the source.
        a_2.w(a_2.k(JsHandlerType.class, new HandlerSpec(1, HandlerPolicy.DEFAULT)));
        a_2.w(a_2.k(JsHandlerType.class, new HandlerSpec(2, HandlerPolicy.DEFAULT)));
        a_2.w(a_2.k(JsHandlerType.class, new HandlerSpec(3, HandlerPolicy.DEFAULT)));
        a_2.w(a_2.k(JsHandlerType.class, new HandlerSpec(4, HandlerPolicy.DEFAULT)));
        a_2.w(a_2.k(JsHandlerType.class, new HandlerSpec(5, HandlerPolicy.DEFAULT)));
        a_2.w(a_2.k(JsHandlerType.class, new HandlerSpec(6, HandlerPolicy.DEFAULT)));
        a_2.w(a_2.k(JsHandlerType.class, new HandlerSpec(7, HandlerPolicy.DEFAULT)));
        a_2.w(a_2.k(JsHandlerType.class, new HandlerSpec(8, HandlerPolicy.DEFAULT)));
        a_2.w(a_2.k(JsHandlerType.class, new HandlerSpec(9, HandlerPolicy.DEFAULT)));
        a_2.w(a_2.k(JsHandlerType.class, new HandlerSpec(10, HandlerPolicy.DEFAULT)));
        a_2.w(a_2.k(JsHandlerType.class, new HandlerSpec(11, HandlerPolicy.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw ErrorThrower.fail(value);
    }
}
