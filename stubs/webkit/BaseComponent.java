// Stand-in for androidx.webkit's ServiceWorkerControllerCompat base class (AAR only; not served).
package webkit;

public abstract class BaseComponent {
}
