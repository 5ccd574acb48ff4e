/*
 * Answers one-argument queries and commands about rooms in a LiveFeedController's pager, chosen by
 * kind. Kind 0 sets the cover's visibility; kinds 1 and 2 report whether the RTC runtime is
 * showing a room on a particular pager texture; the remaining kinds read per-room flags kept by
 * the controller. RTC state comes from the SdkRuntime singleton, so answers reflect whatever room
 * it holds at call time.
 */
package app.live.container;

import android.view.TextureView;

import live.feed.LiveCardView;
import live.feed.LiveFeedController;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import live.rtc.RtcController;

import sdk.runtime.SdkRuntime;

import kotlin.Unit;

public final class RoomStateQuery extends Lambda implements Function1 {

    public final int kind;
    /**
     * The feed controller whose pager, cover and room maps are read; it is not the RTC runtime's
     * roomManager consulted in kind 1.
     */
    public final LiveFeedController roomManager;

    public RoomStateQuery(LiveFeedController liveFeedController, int kind) {
        super(1);
        this.kind = kind;
        this.roomManager = liveFeedController;
    }

    @Override // functions.BooleanCallback
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Object input = arg;
        // Stays false unless a check below passes, so kinds 1 and 2 never return null.
        boolean result = false;
        switch (kind) {
            case 0:
                boolean visible = ((Boolean) input).booleanValue();
                LiveFeedController liveFeedController = this.roomManager;
                liveFeedController.setCoverVisible(visible);
                return Unit.INSTANCE;
            case 1:
                String roomId = (String) input;
                Intrinsics.checkNotNullParameter(roomId, "roomId");
                // Only the pager's view at index 1 is checked; a null view answers false.
                TextureView pagerView = this.roomManager.pager.viewAt(1);
                if (pagerView != null) {
                    SdkRuntime sdkRuntime = SdkRuntime.INSTANCE;
                    // All five checks are evaluated eagerly before the condition combines them.
                    boolean sameRoom = Intrinsics.areEqual(SdkRuntime.getRtc().roomId, roomId);
                    boolean isCurrent = SdkRuntime.getRtc().isCurrentRoom(roomId);
                    RtcController rtc = SdkRuntime.getRtc();
                    // The texture comparison is by reference: the RTC remote texture must be this
                    // very view.
                    boolean currentOnView = rtc.isCurrentRoom(roomId) && rtc.remoteTexture == pagerView;
                    boolean hasRoom = SdkRuntime.getRtc().roomManager.contains(roomId);
                    boolean viewing = SdkRuntime.getRtc().isRoomViewing(roomId, pagerView);
                    // Either path suffices: current room rendered on this view, or a room the
                    // runtime's room manager knows and views on it. Example: a managed, viewed
                    // room that is not current still yields true.
                    if ((sameRoom && isCurrent && currentOnView) || (hasRoom && viewing)) {
                        result = true;
                    }
                }
                return Boolean.valueOf(result);
            case 2:
                String roomId2 = (String) input;
                Intrinsics.checkNotNullParameter(roomId2, "roomId");
                LiveFeedController liveFeedController2 = this.roomManager;
                LiveCardView[] cards = liveFeedController2.pager.cards;
                int length = cards.length;
                int index = 0;
                LiveCardView match;
                // Linear scan for the first card whose cardKey equals the room id; with no match,
                // match ends null.
                while (true) {
                    if (index >= length) {
                        match = null;
                        break;
                    }
                    LiveCardView liveCardView = cards[index];
                    if (Intrinsics.areEqual(liveCardView.cardKey, roomId2)) {
                        match = liveCardView;
                        break;
                    }
                    index++;
                }
                // No card, or a card without a video view, answers false; otherwise the answer is
                // whether the runtime views this room on that card's texture.
                TextureView textureView = match != null ? match.videoView : null;
                if (textureView != null) {
                    SdkRuntime sdkRuntimeInstance = SdkRuntime.INSTANCE;
                    if (SdkRuntime.getRtc().isRoomViewing(roomId2, textureView)) {
                        result = true;
                    }
                }
                return Boolean.valueOf(result);
            case 3:
                String roomId3 = (String) input;
                Intrinsics.checkNotNullParameter(roomId3, "roomId");
                // Returns the stored flag cast as is, without forcing a non-null Boolean as kinds
                // 1 and 2 do.
                return (Boolean) this.roomManager.pendingRooms.get(roomId3);
            default:
                String roomId4 = (String) input;
                Intrinsics.checkNotNullParameter(roomId4, "roomId");
                // Same lookup as kind 3, on the access-flag map.
                return (Boolean) this.roomManager.roomAccessFlags.get(roomId4);
        }
    }
}
