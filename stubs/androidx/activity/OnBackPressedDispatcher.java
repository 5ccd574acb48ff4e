// Stand-in for androidx.activity.OnBackPressedDispatcher (AndroidX; not served as a jar).
package androidx.activity;

import java.util.ArrayDeque;
import java.util.Iterator;

/** The last-added enabled callback handles a back press; with none, the fallback runs. */
public class OnBackPressedDispatcher {
    private final Runnable fallbackOnBackPressed;
    private final ArrayDeque<OnBackPressedCallback> callbacks = new ArrayDeque<>();

    public OnBackPressedDispatcher() {
        this(null);
    }

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
    }

    /**
     * No lifecycle-owner overload here, unlike AndroidX, whose overload keeps the callback added
     * only while the owner is started.
     */
    public void addCallback(OnBackPressedCallback onBackPressedCallback) {
        synchronized (callbacks) {
            callbacks.add(onBackPressedCallback);
        }
        onBackPressedCallback.cancellables.add(() -> {
            synchronized (callbacks) {
                callbacks.remove(onBackPressedCallback);
            }
        });
    }

    public boolean hasEnabledCallbacks() {
        synchronized (callbacks) {
            for (OnBackPressedCallback callback : callbacks) {
                if (callback.isEnabled()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void onBackPressed() {
        OnBackPressedCallback handler = null;
        synchronized (callbacks) {
            Iterator<OnBackPressedCallback> it = callbacks.descendingIterator();
            while (it.hasNext()) {
                OnBackPressedCallback callback = it.next();
                if (callback.isEnabled()) {
                    handler = callback;
                    break;
                }
            }
        }
        if (handler != null) {
            handler.handleOnBackPressed();
        } else if (fallbackOnBackPressed != null) {
            fallbackOnBackPressed.run();
        }
    }
}
