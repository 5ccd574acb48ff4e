/*
 * Bridges SVGAParser callbacks onto the manager's main handler instead of handling them on the
 * parser's callback. Success posts a task carrying the view, captured epoch, item, parsed entity
 * and source. Failure posts a mode 0 RoomTask, which fails the item only if the epoch and current
 * item still match when it runs.
 */
package app.gift;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Posts the result of an SVGA parse back to the gift manager's handler.
 */
public final class SvgaParseListener implements SVGAParser.ParseCompletion {

    public final GiftManager owner;
    public final SVGAImageView view;
    public final int epoch;
    public final PlayItem item;
    public final String source;

    public SvgaParseListener(GiftManager owner, SVGAImageView view, int epoch, PlayItem item, String source) {
        this.owner = owner;
        this.view = view;
        this.epoch = epoch;
        this.item = item;
        this.source = source;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoItem, "videoItem");
        GiftManager owner = this.owner;
        owner.mainHandler.post(new io.agora.chat.f_2(owner, view, epoch, item, videoItem, source));
    }

    @Override
    public void onError() {
        GiftManager owner = this.owner;
        // The epoch captured when parsing started becomes RoomTask's seq and is compared with the
        // manager's epoch when the task runs.
        owner.mainHandler.post(new RoomTask(epoch, owner, item, source));
    }
}
