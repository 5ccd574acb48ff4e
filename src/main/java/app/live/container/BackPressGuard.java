/*
 * Intercepts back presses: the guard function decides whether a press is consumed, and if it is
 * not, the press is handed on to whatever handles it after this callback.
 */
package app.live.container;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BackPressGuard extends OnBackPressedCallback {
    public final OnBackPressedDispatcher dispatcher;
    public final Lambda guard;

    public BackPressGuard(OnBackPressedDispatcher dispatcher, Function0 function0) {
        super(true);
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        this.dispatcher = dispatcher;
        this.guard = (Lambda) function0;
    }

    @Override
    // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        // A true result means the guard handled the press, so nothing else sees it.
        if (((Boolean) ((Function0) this.guard).invoke()).booleanValue()) {
            return;
        }
        // Disable this callback so the dispatcher passes the press on to the next handler
        setEnabled(false);
        try {
            this.dispatcher.onBackPressed();
        } finally {
            // Re-enabled in finally so later presses are still intercepted even if the re-dispatch
            // throws.
            setEnabled(true);
        }
    }
}
