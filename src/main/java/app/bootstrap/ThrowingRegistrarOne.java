/*
 * A singleton ActionRegistrar whose encode always throws ErrorThrower.fail(value). Class
 * initialization makes a single a_2.w(a_2.k(...)) call with HandlerSpec id 1.
 */
package app.bootstrap;

import com.pichillilorenzo.flutter_inappwebview_android.webview.a_2;

import app.common.ErrorThrower;
import app.encoders.ActionRegistrar;

public final class ThrowingRegistrarOne implements ActionRegistrar {
    public static final ThrowingRegistrarOne INSTANCE = new ThrowingRegistrarOne();
    static {
        a_2.w(a_2.k(JsHandlerType.class, new HandlerSpec(1, HandlerPolicy.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw ErrorThrower.fail(value);
    }
}
