/*
 * Runs a posted play request. It compares the epoch captured at scheduling with the manager's
 * current epoch, then checks that the referenced container view still resolves. If either check
 * fails, it logs, reports false to the callback and returns. Otherwise it appends a PlayItem with
 * retry count 0 to the pending deque, reports true and calls playNext so the queue can advance.
 */
package app.gift;

import android.util.Log;
import android.view.ViewGroup;

import java.lang.ref.Reference;

import sdk.runtime.ReplayCallback;

/**
 * Enqueues a play request unless playback was stopped after scheduling or no container is
 * attached; reports acceptance to the callback.
 */
public final class PlayDispatchTask implements Runnable {

    public final int epoch;
    public final GiftManager owner;
    public final String source;
    public final ReplayCallback callback;
    public final int loops;
    public final boolean fullScreen;

    public PlayDispatchTask(int epoch, GiftManager owner, String source, ReplayCallback callback, int loops, boolean fullScreen) {
        this.epoch = epoch;
        this.owner = owner;
        this.source = source;
        this.callback = callback;
        this.loops = loops;
        this.fullScreen = fullScreen;
    }

    @Override
    public final void run() {
        String source = this.source;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "$source");
        GiftManager giftManager = this.owner;
        int i = giftManager.epoch;
        int i2 = this.epoch;
        ReplayCallback replayCallback = this.callback;
        // If the epochs differ, playback was stopped after this task was posted (for example,
        // captured 3 against current 4), so the request is dropped.
        if (i2 != i) {
            Log.i("GiftManager", "play dropped — stopped after schedule source=".concat(source));
            replayCallback.invoke(Boolean.FALSE);
            return;
        }
        ViewGroup viewGroup = null;
        Reference reference = giftManager.container;
        if (reference != null) {
            viewGroup = (ViewGroup) reference.get();
        }
        if (viewGroup == null) {
            Log.w("GiftManager", "play skipped — no container source=".concat(source));
            replayCallback.invoke(Boolean.FALSE);
            return;
        }
        // The item carries the captured epoch, so later failure handlers can ignore it once a
        // newer epoch begins.
        giftManager.pending.addLast(new PlayItem(source, this.loops, this.fullScreen, i2, 0));
        replayCallback.invoke(Boolean.TRUE);
        giftManager.playNext();
    }
}
