// Stand-in for androidx.webkit internal ApiHelperForN (service worker controller and its settings wrapper).
package app.webview.glue;

import android.webkit.ServiceWorkerController;

public final class PageType {
    private PageType() {}

    public static ServiceWorkerController getServiceWorkerController() {
        return ServiceWorkerController.getInstance();
    }

    /**
     * A new settings holder for the controller, holding its settings, returned as the holder type
     * the caller declares.
     */
    @SuppressWarnings("unchecked")
    public static <T> T createSettingsHolder(ServiceWorkerController controller) {
        ServiceWorkerSettingsHolder holder = new ServiceWorkerSettingsHolder();
        // The holder starts with the controller's own settings: it has no boundary proxy to convert.
        holder.settings = controller.getServiceWorkerWebSettings();
        return (T) holder;
    }
}
