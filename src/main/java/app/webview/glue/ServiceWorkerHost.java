/*
 * Holds the platform ServiceWorkerController together with a settings holder built from it. The
 * controller is fetched at construction, and fetched once more if the first call gives null.
 */
package app.webview.glue;

import android.webkit.ServiceWorkerController;

import org.chromium.support_lib_boundary.ServiceWorkerControllerBoundaryInterface;

import webkit.BaseComponent;

public final class ServiceWorkerHost extends BaseComponent {
    public ServiceWorkerHost() {
        // Calling getClass() throws on a null reference, so construction stops early when the
        // feature object is absent.
        ReflectionCache.serviceWorkerFeature.getClass();
        this.controller = PageType.getServiceWorkerController();
        this.boundary = null;
        if (this.controller == null) {
            this.controller = PageType.getServiceWorkerController();
        }
        this.settingsWrapper = PageType.createSettingsHolder(this.controller);
    }

    public ServiceWorkerController controller;
    public final ServiceWorkerControllerBoundaryInterface boundary;
    public final ServiceWorkerSettingsHolder settingsWrapper;
}
