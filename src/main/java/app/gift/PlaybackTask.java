/*
 * Runnable with two modes picked by constructor, holding its arguments in shared generic fields
 * that run casts back. Mode 0 reacts to a VAP error. It hands the item to the manager's failure
 * handling with reason "vap_decode" only if the item's epoch matches the manager's, the item is
 * still current and the failing view is still the manager's VAP view. Mode 1 serves a window
 * snapshot controller. It logs a timeout warning only while the controller is alive and its
 * generation unchanged, and in every case calls finishTimeout.
 */
package app.gift;

import com.tencent.qgame.animplayer.AnimView;

import java.io.Serializable;

import app.live.container.WindowSnapshotController;

import app.player.log.LiveSdkLog;

/**
 * Mode 0 handles a VAP failure for the still-current item; mode 1 completes a timed-out
 * snapshot frame wait.
 */
public final class PlaybackTask implements Runnable {

    /**
     * The VAP constructor sets 0 and the snapshot constructor sets 1. run treats any non-zero
     * value as the snapshot case.
     */
    public final int mode;
    public final Object target;
    public final int code;
    public final Object host;
    public final Object view;
    public final Serializable message;

    public PlaybackTask(PlayItem item, GiftManager owner, AnimView view, int what, String errMsg) {
        mode = 0;
        this.target = item;
        this.host = owner;
        this.view = view;
        this.code = what;
        this.message = errMsg;
    }

    public PlaybackTask(int generation, WindowSnapshotController controller, kotlin.jvm.functions.Function0 onComplete,
                        kotlin.jvm.internal.Ref.BooleanRef completed, kotlin.jvm.internal.Ref.ObjectRef options) {
        mode = 1;
        this.target = controller;
        this.code = generation;
        this.host = completed;
        this.view = options;
        this.message = (kotlin.jvm.internal.Lambda) onComplete;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                PlayItem item = (PlayItem) target;
                GiftManager owner = (GiftManager) host;
                AnimView view = (AnimView) this.view;
                String errMsg = (String) message;
                // All three checks are needed, so that an error from an earlier epoch, a replaced
                // item or a swapped view does not fail the item now playing.
                if (item.epoch == owner.epoch && owner.current == item && owner.vapView == view) {
                    StringBuilder logBuilder = new StringBuilder("vap failed type=").append(code).append(" msg=")
                            .append(errMsg).append(" source=");
                    com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.t(item.source, "GiftManager", logBuilder);
                    GiftManager.handleFailure(owner, item, "vap_decode");
                }
                return;
            }
            default: {
                WindowSnapshotController controller = (WindowSnapshotController) target;
                kotlin.jvm.internal.Ref.BooleanRef completed = (kotlin.jvm.internal.Ref.BooleanRef) host;
                kotlin.jvm.internal.Ref.ObjectRef options = (kotlin.jvm.internal.Ref.ObjectRef) this.view;
                kotlin.jvm.internal.Lambda onComplete = (kotlin.jvm.internal.Lambda) message;
                if (!controller.destroyed && code == controller.generation) {
                    LiveSdkLog.logWarning("RoomDialogTransition", "Frame wait timed out; completing handoff", null);
                }
                // Called whether or not the warning was logged. It receives the captured
                // generation and the shared completion flag and options.
                WindowSnapshotController.finishTimeout(code, controller, (kotlin.jvm.functions.Function0) onComplete, completed, options);
            }
        }
    }
}
