/*
 * Registers one handler binding, number 1 with the DEFAULT policy, for JsHandlerType once, when
 * the class is first initialized. The shared INSTANCE's handle never returns normally: it throws
 * whatever ErrorThrower builds from data.
 */
package app.bootstrap;

import com.pichillilorenzo.flutter_inappwebview_android.webview.WebViewUtils;

import app.codec.ActionRegistrar;
import app.support.ErrorThrower;

/** Registers a default handler binding; {@link #handle} always throws. */
public final class DefaultCodecFour implements ActionRegistrar {
    public static final DefaultCodecFour INSTANCE = new DefaultCodecFour();

    @Override
    public final void handle(Object data, Object context) {
        throw ErrorThrower.createException(data);
    }

    static {
        // Runs after INSTANCE is assigned, because static initializers execute in source order, so
        // the first touch of the class also performs the registration.
        WebViewUtils.register(WebViewUtils.bind(JsHandlerType.class, new HandlerBinding(1, HandlerPolicy.DEFAULT)));
    }
}
