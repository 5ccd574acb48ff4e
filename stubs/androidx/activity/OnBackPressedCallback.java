// Stand-in for androidx.activity.OnBackPressedCallback (AndroidX; not served as a jar).
package androidx.activity;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class OnBackPressedCallback {
    private boolean enabled;
    final CopyOnWriteArrayList<Runnable> cancellables = new CopyOnWriteArrayList<>();

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** setEnabled, under its obfuscated name. */
    public final void e(boolean enabled) {
        setEnabled(enabled);
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /** Takes the callback off every dispatcher it was added to. */
    public final void remove() {
        for (Runnable cancellable : cancellables) {
            cancellable.run();
        }
        cancellables.clear();
    }

    public abstract void handleOnBackPressed();
}
