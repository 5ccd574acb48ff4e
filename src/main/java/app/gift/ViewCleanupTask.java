/*
 * Posted cleanup with three behaviours keyed by kind. Kind 0 stops playback and clears the
 * foreground flag. It then cancels the IO scope's child jobs and resets the prefetch bookkeeping:
 * the in-flight set, the active count and the background, visible and event queues. Kind 1
 * detaches the SVGA view, stops and detaches the VAP view, and nulls both fields. Any other kind
 * only calls stopPlayback.
 */
package app.gift;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.qgame.animplayer.AnimView;


/**
 * Runs on the gift manager's handler: kind 0 releases everything, kind 1 detaches the
 * player views, any other kind stops playback.
 */
public final class ViewCleanupTask implements Runnable {

    public final GiftManager owner;
    public final int kind;

    public ViewCleanupTask(GiftManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                GiftManager manager = this.owner;
                manager.stopPlayback();
                manager.foreground = false;
                // Only the children are cancelled, not the scope's own job, so ioScope stays
                // usable for later work.
                kotlinx.coroutines.JobKt.cancelChildren(manager.ioScope.getCoroutineContext(), (java.util.concurrent.CancellationException) null);
                manager.inFlight.clear();
                // Reset together with clearing inFlight, so both describe no running work again.
                manager.activeCount = 0;
                manager.backgroundQueue.clear();
                manager.visibleQueue.clear();
                manager.eventQueue.clear();
                return;
            }
            case 1: {
                GiftManager this$0 = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                View view = this$0.svgaView;
                if (view != null) {
                    ViewParent parent = view.getParent();
                    // If there is no parent, or the parent is not a ViewGroup, there is nothing to
                    // remove from. The field is nulled regardless.
                    if (!(parent instanceof ViewGroup)) {
                        parent = null;
                    }
                    ViewGroup parentGroup = (ViewGroup) parent;
                    if (parentGroup != null) {
                        parentGroup.removeView(view);
                    }
                }
                this$0.svgaView = null;
                AnimView vap = this$0.vapView;
                if (vap != null) {
                    // The VAP player is stopped before it is detached, while the SVGA view is only
                    // detached.
                    vap.stopPlay();
                    ViewParent parent = vap.getParent();
                    if (!(parent instanceof ViewGroup)) {
                        parent = null;
                    }
                    ViewGroup parentGroup = (ViewGroup) parent;
                    if (parentGroup != null) {
                        parentGroup.removeView(vap);
                    }
                }
                this$0.vapView = null;
                return;
            }
            default: {
                GiftManager this$02 = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.stopPlayback();
                return;
            }
        }
    }
}
