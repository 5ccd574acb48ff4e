package app.post;

import android.view.ViewGroup;

import com.zb.live.sdk.LiveContainerFragment;

import app.gift.GiftManager;

/**
 * A posted visibility change chosen by kind. Kind 2 (target: the GiftManager) shows or hides the
 * gift layer, the container the gifts play in: hidden while the stream is lost, shown again on the
 * first frame; playback and queues are left alone. Kind 3 (target: the container fragment) hands
 * the flag to the fragment's native feed surface.
 */
public class ViewPostTask implements Runnable {

    public final Object target;

    public final boolean visible;

    public final int kind;

    public ViewPostTask(Object target, boolean visible, int kind) {
        this.target = target;
        this.visible = visible;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                ((LiveContainerFragment) this.target).updateNativeFeedSurface(this.visible);
                return;
            default: {
                GiftManager gift = (GiftManager) this.target;
                ViewGroup layer = gift.container == null ? null : gift.container.get();
                if (layer != null) {
                    // 0 is View.VISIBLE, 4 View.INVISIBLE: the layer keeps its size, so an
                    // animation still running is laid out the same when shown again.
                    layer.setVisibility(this.visible ? 0 : 4);
                }
                return;
            }
        }
    }
}
