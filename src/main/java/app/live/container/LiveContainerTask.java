/*
 * Runs fragment work as a Runnable whose kind picks one action: surface recovery, back-or-finish,
 * close from back, hiding the native feed surface, or logging a recommend retry with the current
 * feed visibility.
 */
package app.live.container;

import com.zb.live.sdk.LiveContainerFragment;

import live.feed.LiveFeedController;
import app.player.log.LiveSdkLog;

public final class LiveContainerTask implements Runnable {
    public final LiveContainerFragment fragment;
    public final int kind;

    public LiveContainerTask(LiveContainerFragment liveContainerFragment, int i) {
        this.kind = i;
        this.fragment = liveContainerFragment;
    }

    @Override
    // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                LiveContainerFragment.recoverSurfaceLater(this.fragment);
                return;
            case 1:
                LiveContainerFragment.goBackOrFinish(this.fragment);
                return;
            case 2:
                LiveContainerFragment.performCloseFromBack(this.fragment);
                return;
            case 3:
                // Reached through the boolean constructor, which sets kind 3.
                this.fragment.updateNativeFeedSurface(false);
                return;
            // Kinds 4 and above land here and only log.
            default:
                LiveSdkLog.logInfo("LiveContainerFragment", "recommend retry requested visible=" + this.fragment.feedSurfaceVisible);
                return;
        }
    }

    public LiveContainerTask(LiveContainerFragment liveContainerFragment, LiveFeedController feedController) {
        // Fixes kind 4, so run only logs the retry request.
        this.kind = 4;
        this.fragment = liveContainerFragment;
    }

    public LiveContainerTask(LiveContainerFragment liveContainerFragment, boolean z) {
        this.kind = 3;
        this.fragment = liveContainerFragment;
    }
}
