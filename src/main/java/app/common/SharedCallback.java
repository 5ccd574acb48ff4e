package app.common;

import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.inter.IAnimListener;

import app.gift.GiftManager;
import app.gift.PlayItem;
import app.gift.PlaybackTask;
import keyevent.DispatchTask;

/**
 * Player listener chosen by kind. Kind 24 is the gift VAP listener: the end of a play and a
 * failure are both posted to the gift manager's handler, where they act only while the item, the
 * epoch and the view are still current (DispatchTask mode 21 and PlaybackTask mode 0).
 */
public final class SharedCallback implements IAnimListener {

    public final GiftManager owner;

    public final PlayItem item;

    public final AnimView view;

    public final int kind;

    public SharedCallback(GiftManager owner, PlayItem item, AnimView view, int kind) {
        this.owner = owner;
        this.item = item;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onVideoComplete() {
        GiftManager owner = this.owner;
        owner.mainHandler.post(new DispatchTask(this.item, owner, this.view, 21));
    }

    @Override
    public void onFailed(int errorType, String errorMsg) {
        GiftManager owner = this.owner;
        owner.mainHandler.post(new PlaybackTask(this.item, owner, this.view, errorType, errorMsg));
    }
}
