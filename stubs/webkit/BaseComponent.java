// Stand-in for androidx.webkit.ServiceWorkerControllerCompat.
package webkit;

public abstract class BaseComponent {
}
