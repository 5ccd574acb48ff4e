/*
 * Dialog that cannot be cancelled and registers a BackPressGuard, built around roomFragmentAction,
 * on its own dispatcher. The guard is switched on with e(true) in onStart and off with e(false) in
 * onStop.
 */
package app.live.container;

import android.content.Context;

public final class LoadingDialog extends c.p_2 {

    public final BackPressGuard progress;

    public LoadingDialog(Context context, RoomFragmentAction roomFragmentAction) {
        super(context, 2131886669);
        BackPressGuard backPressGuard = new BackPressGuard(this.c, new D0.b_2(12, roomFragmentAction));
        // The guard starts switched off, so it only acts between onStart and onStop.
        backPressGuard.e(false);
        this.progress = backPressGuard;
        setCancelable(false);
        c.G_2 dispatcher = this.c;
        dispatcher.getClass();
        // Registration happens once, in the constructor. Later show and hide cycles only toggle
        // the guard.
        dispatcher.b(this.progress);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.progress.e(true);
    }

    @Override
    public final void onStop() {
        this.progress.e(false);
        super.onStop();
    }
}
