/*
 * Registers handler bindings 1 through 4, each with the DEFAULT policy, for JsHandlerType once,
 * during static initialization. The shared INSTANCE's handle never completes normally: it throws
 * the exception ErrorThrower creates from data, and context is ignored.
 */
package app.bootstrap;

import com.pichillilorenzo.flutter_inappwebview_android.webview.WebViewUtils;

import app.codec.ActionRegistrar;
import app.support.ErrorThrower;

/** Registers default handler bindings; {@link #handle} always throws. */
public final class DefaultCodecOne implements ActionRegistrar {
    public static final DefaultCodecOne INSTANCE = new DefaultCodecOne();

    @Override
    public final void handle(Object data, Object context) {
        throw ErrorThrower.createException(data);
    }

    static {
        // The four register calls run in order 1, 2, 3, 4 exactly once per class load; adding a
        // binding means adding another line here.
        WebViewUtils.register(WebViewUtils.bind(JsHandlerType.class, new HandlerBinding(1, HandlerPolicy.DEFAULT)));
        WebViewUtils.register(WebViewUtils.bind(JsHandlerType.class, new HandlerBinding(2, HandlerPolicy.DEFAULT)));
        WebViewUtils.register(WebViewUtils.bind(JsHandlerType.class, new HandlerBinding(3, HandlerPolicy.DEFAULT)));
        WebViewUtils.register(WebViewUtils.bind(JsHandlerType.class, new HandlerBinding(4, HandlerPolicy.DEFAULT)));
    }
}
