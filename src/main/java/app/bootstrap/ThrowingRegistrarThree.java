/*
 * A singleton ActionRegistrar whose encode always throws ErrorThrower.fail(value). On class
 * initialization it makes three a_2.w(a_2.k(...)) calls for JsHandlerType, with HandlerSpec ids 1,
 * 2 and 3.
 */
package app.bootstrap;

import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;

import app.common.ErrorThrower;
import app.encoders.ActionRegistrar;

public final class ThrowingRegistrarThree implements ActionRegistrar {
    public static final ThrowingRegistrarThree INSTANCE = new ThrowingRegistrarThree();
    static {
        a_2.w(a_2.k(JsHandlerType.class, new HandlerSpec(1, HandlerPolicy.DEFAULT)));
        a_2.w(a_2.k(JsHandlerType.class, new HandlerSpec(2, HandlerPolicy.DEFAULT)));
        a_2.w(a_2.k(JsHandlerType.class, new HandlerSpec(3, HandlerPolicy.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw ErrorThrower.fail(value);
    }
}
