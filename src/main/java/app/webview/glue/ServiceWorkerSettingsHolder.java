/*
 * Lazily builds ServiceWorkerWebSettings through the WebView support library's converter and
 * caches the result, so later getSettings calls return the same object.
 */
package app.webview.glue;

import android.webkit.ServiceWorkerWebSettings;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class ServiceWorkerSettingsHolder {
    public ServiceWorkerWebSettings settings;

    public final ServiceWorkerWebSettings getSettings() {
        // Conversion runs only while the field is null, normally just on the first call.
        if (this.settings == null) {
            EncodingMode mode = ConverterRegistry.encodingMode;
            InvocationHandler invocationHandler = Proxy.getInvocationHandler(null);
            this.settings = (ServiceWorkerWebSettings) ((WebkitToCompatConverterBoundaryInterface) mode.converter)
                    .convertServiceWorkerSettings(invocationHandler);
        }
        return this.settings;
    }
}
