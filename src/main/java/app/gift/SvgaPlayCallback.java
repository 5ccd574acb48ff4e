/*
 * SVGA playback callback that acts only on finish. It posts a DispatchTask for the item and view
 * to the manager's main handler. Pause, repeat and step events are ignored.
 */
package app.gift;

import keyevent.DispatchTask;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Posts the finish handling of an SVGA animation back to the gift manager's handler.
 */
public final class SvgaPlayCallback implements SVGACallback {

    public final GiftManager owner;
    public final PlayItem item;
    public final SVGAImageView view;

    public SvgaPlayCallback(GiftManager owner, PlayItem item, SVGAImageView view) {
        this.owner = owner;
        this.item = item;
        this.view = view;
    }

    @Override
    public void onFinished() {
        GiftManager owner = this.owner;
        // The finish handling runs later on the manager's handler, not inside the player's
        // callback.
        owner.mainHandler.post(new DispatchTask(item, owner, view, 20));
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percent) {
    }
}
