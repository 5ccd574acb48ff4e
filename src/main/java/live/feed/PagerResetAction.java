/*
 * Completion callback for a pager settle, chosen by kind: 0 moves to the next room, 1 moves to the
 * previous room, and any other value stays on the current one. Every branch runs the same
 * sequence. It clears dragging and reports that scrolling stopped, moves if required, zeroes the
 * drag offset and repositions the slots and covers. It then announces the room at currentIndex
 * through onPageSelected and finally dispatches idle.
 */
package live.feed;

import com.zb.live.sdk.feed.LiveFeedPager;

import java.util.List;

public final class PagerResetAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final LiveFeedPager pager;

    public PagerResetAction(LiveFeedPager pager, int kind) {
        super(0);
        this.kind = kind;
        this.pager = pager;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
        case 0:
            LiveFeedPager pager = this.pager;
            // Dragging is cleared and onScrollStateChanged(false) is sent before the index moves,
            // so listeners see scrolling stop before a page is selected.
            pager.dragging = false;
            PagerListener listener = pager.getListener();
            if (listener != null) {
                listener.onScrollStateChanged(false);
            }
            // The move comes before the offset reset and the slot update, so the slots are laid
            // out around the new current index.
            pager.moveToNext();
            pager.dragOffset = 0.0f;
            pager.updateSlotOffsets();
            pager.updateCovers();
            List rooms = pager.rooms;
            // getOrNull skips onPageSelected when currentIndex is out of range, e.g. with an empty
            // room list, but dispatchIdle still runs.
            LiveFeedRoom liveFeedRoom = (LiveFeedRoom) kotlin.collections.CollectionsKt.getOrNull(rooms, pager.currentIndex);
            if (liveFeedRoom != null) {
                PagerListener listener2 = pager.getListener();
                if (listener2 != null) {
                    listener2.onPageSelected(pager.currentIndex, liveFeedRoom);
                }
            }
            // Idle is dispatched last, after the listener has learned which room is selected.
            pager.dispatchIdle();
            return kotlin.Unit.INSTANCE;
        case 1:
            LiveFeedPager pager2 = this.pager;
            pager2.dragging = false;
            PagerListener listener3 = pager2.getListener();
            if (listener3 != null) {
                listener3.onScrollStateChanged(false);
            }
            pager2.moveToPrevious();
            pager2.dragOffset = 0.0f;
            pager2.updateSlotOffsets();
            pager2.updateCovers();
            List rooms2 = pager2.rooms;
            LiveFeedRoom liveFeedRoom2 = (LiveFeedRoom) kotlin.collections.CollectionsKt.getOrNull(rooms2, pager2.currentIndex);
            if (liveFeedRoom2 != null) {
                PagerListener listener4 = pager2.getListener();
                if (listener4 != null) {
                    listener4.onPageSelected(pager2.currentIndex, liveFeedRoom2);
                }
            }
            pager2.dispatchIdle();
            return kotlin.Unit.INSTANCE;
        // Any kind other than 0 or 1 performs no move; it only resets the drag state and announces
        // the current room again.
        default:
            LiveFeedPager pager3 = this.pager;
            pager3.dragging = false;
            PagerListener listener5 = pager3.getListener();
            if (listener5 != null) {
                listener5.onScrollStateChanged(false);
            }
            pager3.dragOffset = 0.0f;
            pager3.updateSlotOffsets();
            pager3.updateCovers();
            List rooms3 = pager3.rooms;
            LiveFeedRoom liveFeedRoom3 = (LiveFeedRoom) kotlin.collections.CollectionsKt.getOrNull(rooms3, pager3.currentIndex);
            if (liveFeedRoom3 != null) {
                PagerListener listener6 = pager3.getListener();
                if (listener6 != null) {
                    listener6.onPageSelected(pager3.currentIndex, liveFeedRoom3);
                }
            }
            pager3.dispatchIdle();
            return kotlin.Unit.INSTANCE;
        }
    }
}
