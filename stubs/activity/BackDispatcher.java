// Stand-in for androidx.activity's ComponentActivity back-invoker hook (AndroidX; not served as a jar).
package activity;

import androidx.fragment.app.L_2;

public final class BackDispatcher {
    private BackDispatcher() {
    }

    /**
     * Ties the dispatcher to the activity's platform back dispatch. The activity here already routes
     * onBackPressed through its dispatcher, so nothing more is registered.
     */
    public static void _access$addObserverForBackInvoker(L_2 activity, BackCallback dispatcher) {
    }
}
