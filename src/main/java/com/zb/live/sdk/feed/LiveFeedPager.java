/*
 * Drives a vertical swipe pager over a list of live rooms using only three reusable card views,
 * whose roles are the previous, centre and next rooms around currentIndex. Touch input moves all
 * three cards by a shared drag offset. One preload into the neighbour's texture is started per
 * drag. A settle animation ends each drag with a PagerResetAction. Moving by one room rotates the
 * card array and the parallel coverStates array, so only the newly exposed slot is rebound.
 * updateCovers decides, per slot and from injected callbacks for stream, ticket and access state,
 * whether the video is revealed or a cover is kept.
 */
package com.zb.live.sdk.feed;

import access.LiveAccess;

import anim.AnimationToken;

import effect.TextureEffects;


import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bridge.LiveFeedListener;

import callback.CenterTapHandler;
import callback.PagerDragObserver;

import app.liveroom.RoomMode;
import app.liveroom.LiveRoomCoordinator;

import live.feed.LiveCardView;
import live.feed.LiveFeedController;
import live.feed.LiveFeedRoom;
import live.feed.LoadingPlaceholder;
import live.feed.PagerAnimationListener;
import livefeed.PagerListener;
import live.feed.PagerResetAction;
import live.feed.RtcPerfLog;

import app.player.log.LiveSdkLog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.codec.j;

import preload.StreamPreloader;

import live.rtc.RenderDimmer;

import java.util.List;
import java.util.Objects;

/**
 * 上下滑直播间 Pager；只维护 prev/current/next 三个固定槽位
 */
public final class LiveFeedPager extends FrameLayout {

    /**
     * Index of the first room; pull-to-refresh is only possible while the pager sits here.
     */
    public static final int START_INDEX = 0;
    /**
     * Slot indexes also fix the layout: the previous card is translated up by pageHeight, the
     * centre card sits at the drag offset, and the next card is translated down by pageHeight.
     */
    private static final int SLOT_COUNT = 3;
    private static final int SLOT_PREV = 0;
    private static final int SLOT_CENTER = 1;
    private static final int SLOT_NEXT = 2;
    /**
     * BLANK means the video is not revealed and a cover is shown; HIDDEN means the cover is off
     * and the video is revealed. UNKNOWN is only the initial value, so the first updateCovers pass
     * always differs and logs a transition.
     */
    private static final int COVER_BLANK = 0;
    private static final int COVER_HIDDEN = 1;
    private static final int COVER_UNKNOWN = -1;
    /**
     * Reason tags passed to RtcPerfLog.logSlotCover when a slot's cover state changes.
     */
    private static final String COVER_REASON_CENTER = "center";
    private static final String COVER_REASON_NEIGHBOR_READY = "neighbor_ready";
    private static final String COVER_REASON_NO_STREAM = "center_no_stream";
    private static final String COVER_REASON_DRAG_BLANK_NEIGHBOR = "drag_blank_neighbor";
    private static final String COVER_REASON_DRAG_NEIGHBOR_READY = "drag_neighbor_ready";
    private static final String COVER_REASON_TICKET_MASK = "ticket_mask_pending";
    private static final String COVER_REASON_TICKET_DRAG_GUARD = "ticket_drag_guard";
    private static final String COVER_REASON_APP_ACCESS_PENDING = "app_access_pending";
    private static final String COVER_REASON_APP_ACCESS_DRAG_GUARD = "app_access_drag_guard";

    /**
     * Indexed by role, not by object: moveToNext and moveToPrevious rotate the entries, so
     * slotViews[SLOT_CENTER] is whichever card currently shows the room at currentIndex.
     */
    public final LiveCardView[] slotViews = new LiveCardView[SLOT_COUNT];
    /** The slot views under the name the room-state queries use; the same array. */
    public final LiveCardView[] cards = slotViews;
    /**
     * Kept parallel to slotViews and rotated with it, so each state stays with its card.
     */
    public final int[] coverStates = new int[SLOT_COUNT];
    /**
     * Minimum finger travel before a gesture counts as a drag or stops counting as a tap.
     */
    public final int touchSlop;
    /**
     * Incremented by every cancelAnimation; animateTo hands the value current at start to the end
     * listener.
     */
    public final AnimationToken animationToken = new AnimationToken(0, 0);

    /**
     * Full room list; the slots map currentIndex - 1, currentIndex and currentIndex + 1 into it,
     * and out-of-range indexes give empty slots.
     */
    public List<LiveFeedRoom> rooms = kotlin.collections.CollectionsKt.emptyList();
    /**
     * Drag, tap and offset handling cast this to LiveFeedListener and its target to
     * LiveFeedController, so another implementation fails with ClassCastException there.
     */
    public PagerListener listener;
    public int currentIndex;
    /**
     * Distance between slots; stays 0 until the view has a size, and while it is 0 only the centre
     * card is shown.
     */
    public int pageHeight;
    public float downX;
    public float downY;
    /**
     * Y of the previous move event, so each move contributes only its own increment to dragOffset.
     */
    public float lastY;
    public boolean dragging;
    public boolean scrollEnabled = true;
    public boolean pullRefreshEnabled = true;
    /**
     * Positive values pull the previous room into view and negative values pull the next one;
     * touch input clamps it to [-pageHeight, pageHeight].
     */
    public float dragOffset;
    /**
     * Pull-to-refresh distance, capped at 128 while pulling; a release at 64 or more counts as a
     * completed pull.
     */
    public float overscrollY;
    /**
     * 1 when the finger moves up (towards the next room), -1 when it moves down, 0 before any
     * direction is known; it is added to currentIndex to find the room to preload.
     */
    public int dragDirection;
    /**
     * Limits preloading to one room per drag; reset on each down and release.
     */
    public boolean preloadTriggered;
    /**
     * While true, a centre room whose stream is not ready is tagged "center_wait" instead of
     * "center_no_stream".
     */
    public boolean keepCoversVisible;
    public ValueAnimator settleAnimator;
    /**
     * Given a room id, returns a Boolean telling whether the centre stream has frames; a null
     * callback counts as not ready.
     */
    public Function1 centerStreamReady;
    public Function1 neighborVideoReady;
    /**
     * A non-null return for a room id means the ticket result is known; only that, not the value,
     * is checked here.
     */
    public Function1 ticketVideoMaskState;
    /**
     * A non-null return for a room id means access info has arrived. A null
     * appLiveAccessGuardRequired callback is treated as requiring the guard.
     */
    public Function1 roomLiveAccessState;
    public Function0 appLiveAccessGuardRequired;
    /**
     * Room for which the centre card shows the entitlement spinner; updateCovers clears this and
     * pendingRoomId once the centre room differs from it.
     */
    public String entitlementRoomId = "";
    public String pendingRoomId = "";
    /**
     * Setting a different style recomputes all covers.
     */
    public LoadingPlaceholder coverWaitStyle = LoadingPlaceholder.BLANK_LOADING;
    /** Request id of the entitlement load for pendingRoomId; "" when none. */
    public String pendingRequestId = "";
    /** Room whose stream the pager plays and the room previewed before an enter; "" when none. */
    public String activeRoomId = "";
    public String previewRoomId = "";
    /** Room rendered as an entered live room, with its feed context; "" when none. */
    public String renderedRoomId = "";
    public String renderedRoomContext = "";
    /** Offset applied by an externally driven settle animation (AnimationUpdateListener). */
    public float settleOffset;

    /**
     * Builds the three cards once and adds them as full-size children in slot order; later paging
     * only translates, rebinds and rotates them and never adds or removes views.
     */
    public LiveFeedPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < SLOT_COUNT; i++) {
            slotViews[i] = new LiveCardView(context);
        }
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Clipping keeps the neighbour cards, which are translated a full page outside the bounds,
        // from drawing over surrounding views.
        setClipChildren(true);
        for (LiveCardView slotView : slotViews) {
            addView(slotView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // The UNKNOWN start makes the first cover decision for every slot register as a change.
        for (int i = 0; i < SLOT_COUNT; i++) {
            coverStates[i] = COVER_UNKNOWN;
        }
    }

    public final PagerListener getListener() {
        return listener;
    }

    public final void setListener(PagerListener listener) {
        this.listener = listener;
    }

    public final Function1 getCenterStreamReady() {
        return centerStreamReady;
    }

    public final void setCenterStreamReady(Function1 ready) {
        centerStreamReady = ready;
    }

    public final Function1 getNeighborVideoReady() {
        return neighborVideoReady;
    }

    public final void setNeighborVideoReady(Function1 ready) {
        neighborVideoReady = ready;
    }

    public final Function1 getTicketVideoMaskState() {
        return ticketVideoMaskState;
    }

    public final void setTicketVideoMaskState(Function1 state) {
        ticketVideoMaskState = state;
    }

    public final Function1 getRoomLiveAccessState() {
        return roomLiveAccessState;
    }

    public final void setRoomLiveAccessState(Function1 state) {
        roomLiveAccessState = state;
    }

    public final Function0 getAppLiveAccessGuardRequired() {
        return appLiveAccessGuardRequired;
    }

    public final void setAppLiveAccessGuardRequired(Function0 required) {
        appLiveAccessGuardRequired = required;
    }

    public final void setCoverWaitStyle(LoadingPlaceholder style) {
        // A repeated value skips the recompute.
        if (coverWaitStyle == style) {
            return;
        }
        coverWaitStyle = style;
        updateCovers();
    }

    public final boolean getScrollEnabled() {
        return scrollEnabled;
    }

    public final void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    public final boolean getPullRefreshEnabled() {
        return pullRefreshEnabled;
    }

    public final void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public final void setKeepCoversVisible(boolean keep) {
        // Acts only on a real change, so repeated calls neither log nor recompute covers.
        if (keepCoversVisible != keep) {
            keepCoversVisible = keep;
            RtcPerfLog.log("PAGER_KEEP_COVERS keep=" + keep + " " + RtcPerfLog.elapsedTag());
            // 释放时若首帧后尚未记录剥皮，补记一次
            if (!keep && RtcPerfLog.peelTime <= 0 && RtcPerfLog.startTime > 0 && RtcPerfLog.firstFrameTime > 0) {
                RtcPerfLog.markCoverPeel("keep_covers_false");
            }
            updateCovers();
        }
    }

    public final boolean hasMultipleRooms() {
        return rooms.size() > 1;
    }

    /**
     * Requires both enable flags and the first room; e.g. at index 1, pulling down pages to room 0
     * instead of accumulating overscroll.
     */
    public final boolean canPullRefresh() {
        return pullRefreshEnabled && currentIndex == START_INDEX && scrollEnabled;
    }

    /**
     * Jumps without animation. An adjacent target goes through the slot rotation, so a neighbour
     * card that already has a preloaded texture becomes the centre; e.g. from 3 to 4 calls
     * moveToNext, while from 3 to 7 sets index 7 and rebinds all three slots.
     */
    public final void scrollToIndex(int index) {
        // An empty list has no valid index, so nothing changes.
        if (rooms.isEmpty()) {
            return;
        }
        cancelAnimation();
        int targetIndex = j.a(index, 0, kotlin.collections.CollectionsKt.getLastIndex(rooms));
        // Drag state is reset first so the slots are laid out at offset 0 and the next gesture
        // starts clean.
        dragOffset = 0f;
        overscrollY = 0f;
        dragging = false;
        dragDirection = 0;
        preloadTriggered = false;
        int delta = targetIndex - currentIndex;
        if (delta == 1) {
            moveToNext();
        } else if (delta == -1) {
            moveToPrevious();
        } else {
            currentIndex = targetIndex;
            bindWindow();
        }
        updateCovers();
        updateSlotOffsets();
        // Tells the drag observer the pager is at rest at the new index.
        dispatchIdle();
    }

    /**
     * Hides the centre video and marks it BLANK, unless there is no centre room, its id is null,
     * or its stream already reports ready; a playing centre is not covered again.
     */
    public final void resetCenterCover() {
        LiveFeedRoom center = (LiveFeedRoom) kotlin.collections.CollectionsKt.getOrNull(rooms, currentIndex);
        if (center == null || center.roomId == null) {
            return;
        }
        boolean centerStreamReady = this.centerStreamReady != null
                && (Boolean) this.centerStreamReady.invoke(center.roomId);
        if (centerStreamReady) {
            return;
        }
        LiveCardView.revealVideo(slotViews[SLOT_CENTER], false);
        coverStates[SLOT_CENTER] = COVER_BLANK;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 高度尚未记录时从 getHeight 补算
        if (pageHeight <= 0) {
            pageHeight = getHeight();
        }
        updateSlotOffsets();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Binding is deferred until the first non-zero height, because slot positions and
        // visibility depend on pageHeight.
        boolean wasEmpty = pageHeight <= 0;
        pageHeight = h;
        if (wasEmpty && h > 0) {
            bindWindow();
            updateCovers();
        }
        updateSlotOffsets();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // With a single room, touches are only handled when pull-to-refresh is possible; otherwise
        // children get every event.
        if (!scrollEnabled || (!hasMultipleRooms() && !canPullRefresh())) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelAnimation();
                downX = ev.getX();
                downY = ev.getY();
                lastY = ev.getY();
                dragging = false;
                dragDirection = 0;
                preloadTriggered = false;
                overscrollY = 0f;
                // Always false here, so the child keeps the down event and can still receive a
                // tap.
                return dragging;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float dx = ev.getX() - downX;
                // Steals the gesture only when vertical travel exceeds the slop and is over 1.1
                // times the horizontal travel; e.g. dy 30, dx 25 gives 30 > 27.5 and intercepts,
                // while dx 28 gives 30 > 30.8, which fails.
                if (!dragging && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx) * 1.1f) {
                    dragging = true;
                    updateCovers();
                    if (listener != null) {
                        ((LiveFeedListener) listener).setDragActive(true);
                    }
                    return true;
                }
                return dragging;
            default:
                return dragging;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!scrollEnabled || (!hasMultipleRooms() && !canPullRefresh())) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelAnimation();
                downX = event.getX();
                downY = event.getY();
                lastY = event.getY();
                dragging = false;
                dragDirection = 0;
                preloadTriggered = false;
                overscrollY = 0f;
                // Returning true on down keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getY();
                float deltaFromStart = Math.abs(moveY - downY);
                float delta = moveY - lastY;
                lastY = moveY;
                if (!dragging) {
                    // Unlike interception, this path tests only vertical distance from the down
                    // point.
                    if (deltaFromStart > touchSlop) {
                        dragging = true;
                        updateCovers();
                        if (listener != null) {
                            ((LiveFeedListener) listener).setDragActive(true);
                        }
                    } else {
                        // Moves inside the slop are consumed without moving the slots.
                        return true;
                    }
                }
                // With one room at the start only pulling down means anything, so upward moves are
                // dropped.
                if (delta == 0f || (!hasMultipleRooms() && canPullRefresh() && delta < 0f)) {
                    return true;
                }
                // At the first room a downward move accumulates pull distance instead of paging,
                // as long as the pages are not shifted up; e.g. three moves of 50 give min(128,
                // 150) = 128.
                if (canPullRefresh() && delta > 0f && dragOffset >= 0f) {
                    overscrollY = Math.min(128f, overscrollY + delta);
                    return true;
                }
                overscrollY = 0f;
                // A zero delta keeps the last direction; zero deltas have already returned above.
                dragDirection = delta < 0 ? 1 : delta > 0 ? -1 : dragDirection;
                dragOffset += delta;
                // Example: pageHeight 2000 at index 0 of 5 rooms gives min -2000 and max 0, so the
                // first room can move only towards the next one; at the last index min becomes 0.
                float min = hasMultipleRooms() && currentIndex < kotlin.collections.CollectionsKt.getLastIndex(rooms) ? -pageHeight : 0f;
                float max = hasMultipleRooms() && currentIndex > START_INDEX ? pageHeight : 0f;
                dragOffset = Math.max(min, Math.min(max, dragOffset));
                updateSlotOffsets();
                // A preload needs more than one room, a known direction and none started yet in
                // this drag.
                if (!hasMultipleRooms() || preloadTriggered || dragDirection == 0) {
                    return true;
                }
                // The room about to be revealed: currentIndex + 1 when dragging up, currentIndex -
                // 1 when dragging down.
                LiveFeedRoom next = (LiveFeedRoom) kotlin.collections.CollectionsKt.getOrNull(rooms, currentIndex + dragDirection);
                if (next == null) {
                    return true;
                }
                preloadTriggered = true;
                if (listener != null) {
                    int direction = dragDirection;
                    LiveFeedListener feedListener = (LiveFeedListener) listener;
                    String roomId = next.roomId;
                    RtcPerfLog.log("PAGER_DRAG_PRELOAD room=" + roomId + " dir=" + direction + " "
                            + RtcPerfLog.elapsedTag());
                    LiveFeedController controller = (LiveFeedController) feedListener.target;
                    boolean accessGuarded = controller.isAppAccessGuarded();
                    LiveFeedPager pager = controller.pager;
                    // Under the app access guard, dropping the room from accessPendingRooms and
                    // recomputing covers lets the target slot's cover state change before the
                    // settle.
                    if (accessGuarded) {
                        controller.accessPendingRooms.remove(roomId);
                        pager.updateCovers();
                    }
                    int ticketStatus = next.ticketStatus;
                    // Ticket statuses 2 and -1 are the ones updateCovers holds a cover for, so the
                    // room leaves the controller's ticketPendingRooms here.
                    if (ticketStatus == 2 || ticketStatus == -1) {
                        controller.ticketPendingRooms.remove(roomId);
                        pager.updateCovers();
                    }
                    if (direction != 0 && controller.currentIndex >= 0 && next.canPreload()) {
                        LiveFeedRoom centerRoom = controller.getCenterRoom();
                        String centerRoomId = centerRoom != null ? centerRoom.roomId : null;
                        // When the centre room is wait-protected in StreamPreloader, no second
                        // stream is started for another room; the skip is logged and
                        // preloadTriggered stays true for the rest of the drag.
                        if (centerRoomId != null && !centerRoomId.equals(roomId)
                                && StreamPreloader.isWaitProtected(centerRoomId)) {
                            RtcPerfLog.markPreloadSkip(roomId, "protect_wait_dual");
                            LiveSdkLog.info("LiveFeed",
                                    "drag_preload_skip reason=protect_wait_dual center=" + centerRoomId + " wanted="
                                    + roomId + " dir=" + direction);
                            return true;
                        }
                        // The texture comes from the slot matching the direction, so the preloaded
                        // video lands in the card that rotates to the centre if the page changes.
                        StreamPreloader.preload(next, pager.getTextureAt(direction > 0 ? SLOT_NEXT : SLOT_PREV),
                                "drag_dir_" + direction);
                        LiveSdkLog.info("LiveFeed", "drag preload dir=" + direction + " room=" + roomId);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    preloadTriggered = false;
                    // A pull that reached 64 ends here with no settle animation, since the pull
                    // never moved the slots.
                    if (canPullRefresh() && overscrollY >= 64f) {
                        overscrollY = 0f;
                        dragging = false;
                        updateCovers();
                        if (listener != null) {
                            ((LiveFeedListener) listener).setDragActive(false);
                        }
                        dispatchIdle();
                        return true;
                    }
                    overscrollY = 0f;
                    // Pages only past 15% of the height; e.g. pageHeight 2000 gives a threshold of
                    // 300, so an offset of -350 settles to -2000 with action 0, +350 settles to
                    // +2000 with action 1, and anything in between springs back with action 2.
                    float threshold = pageHeight * 0.15f;
                    if (dragOffset <= -threshold && currentIndex < kotlin.collections.CollectionsKt.getLastIndex(rooms)) {
                        animateTo(-pageHeight, new PagerResetAction(this, 0));
                    } else if (dragOffset >= threshold && currentIndex > START_INDEX) {
                        animateTo(pageHeight, new PagerResetAction(this, 1));
                    } else {
                        animateTo(0f, new PagerResetAction(this, 2));
                    }
                    return true;
                }
                // A release that stayed within the slop on both axes, and was never a drag, counts
                // as a tap on the centre room.
                float tapY = Math.abs(event.getY() - downY);
                float tapX = Math.abs(event.getX() - downX);
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && tapY < touchSlop && tapX < touchSlop) {
                    LiveFeedRoom current = (LiveFeedRoom) kotlin.collections.CollectionsKt.getOrNull(rooms, currentIndex);
                    if (current != null && listener != null) {
                        LiveFeedController controller = (LiveFeedController) ((LiveFeedListener) listener).target;
                        LiveAccess liveAccess = controller.liveAccess;
                        // 已处于直播间模式时不再分发点击
                        if ((liveAccess != null ? ((LiveRoomCoordinator) liveAccess.state).mode : null) != RoomMode.ROOM) {
                            CenterTapHandler tapHandler = controller.centerTapHandler;
                            if (tapHandler != null) {
                                tapHandler.invoke(current);
                            }
                        }
                    }
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Out-of-range indexes, such as -1 at the first room, leave that slot empty and invisible.
     */
    public final void bindWindow() {
        bindSlot(SLOT_PREV, currentIndex - 1);
        bindSlot(SLOT_CENTER, currentIndex);
        bindSlot(SLOT_NEXT, currentIndex + 1);
    }

    /**
     * An index with no room fully clears and hides the card. A different room resets its frame and
     * reveal flags and shows the cover. The same room keeps its reveal state, so rebinding after a
     * rotation does not bring back the cover over a playing video.
     */
    public final void bindSlot(int slot, int index) {
        LiveFeedRoom room = (LiveFeedRoom) kotlin.collections.CollectionsKt.getOrNull(rooms, index);
        LiveCardView slotView = slotViews[slot];
        TextureView videoView = slotView.videoView;
        TextView titleView = slotView.titleView;
        TextView hostNameView = slotView.hostNameView;
        if (room == null) {
            slotView.boundRoomId = "";
            slotView.cardKey = "";
            slotView.coverUrl = "";
            slotView.setVisibility(INVISIBLE);
            hostNameView.setText("");
            titleView.setText("");
            slotView.live = true;
            slotView.frameReady = false;
            slotView.videoRevealed = false;
            videoView.setVisibility(GONE);
            // API 31+ 清除之前挂在画面上的渲染效果
            if (Build.VERSION.SDK_INT >= 31 && RenderDimmer.dimmedViews.remove(videoView) != null) {
                TextureEffects.clear(videoView);
            }
            slotView.clearCover();
            slotView.coverView.setVisibility(GONE);
            slotView.maskView.setVisibility(GONE);
            slotView.hintView.setVisibility(GONE);
            slotView.setLoadingVisible(false);
            slotView.lockView.setVisibility(GONE);
            slotView.errorView.setVisibility(GONE);
            slotView.setWillNotDraw(false);
            return;
        }
        String roomId = room.roomId;
        slotView.coverUrl = room.coverUrl;
        // Objects.equals lets a null room id compare with the bound id without failing.
        if (!Objects.equals(roomId, slotView.boundRoomId)) {
            slotView.frameReady = false;
            slotView.videoRevealed = false;
            slotView.showCover();
            if (Build.VERSION.SDK_INT >= 31 && RenderDimmer.dimmedViews.remove(videoView) != null) {
                TextureEffects.clear(videoView);
            }
        }
        slotView.boundRoomId = roomId;
        slotView.cardKey = roomId;
        slotView.live = room.live;
        // A room that is not live never keeps a revealed video.
        if (!slotView.live) {
            slotView.videoRevealed = false;
        }
        slotView.setVisibility(VISIBLE);
        String hostName = room.hostName;
        // Blank host names show a fixed fallback text instead of an empty label.
        hostNameView.setText(kotlin.text.StringsKt.isBlank(hostName) ? "\u4e3b\u64ad" : hostName);
        titleView.setText(room.title);
        if (!slotView.videoRevealed) {
            slotView.showCover();
        }
    }

    /**
     * Rotates the cards forward: the old centre becomes the previous card, the old next card with
     * its texture becomes the centre, and the old previous card is reused as the next slot. Only
     * that recycled card is rebound; e.g. from index 4 it gets room 6. Both neighbours are then
     * covered, and the centre is covered only if its stream is not ready.
     */
    public final void moveToNext() {
        int previousIndex = currentIndex;
        currentIndex++;
        LiveCardView first = slotViews[SLOT_PREV];
        slotViews[SLOT_PREV] = slotViews[SLOT_CENTER];
        slotViews[SLOT_CENTER] = slotViews[SLOT_NEXT];
        slotViews[SLOT_NEXT] = first;
        int firstState = coverStates[SLOT_PREV];
        coverStates[SLOT_PREV] = coverStates[SLOT_CENTER];
        coverStates[SLOT_CENTER] = coverStates[SLOT_NEXT];
        coverStates[SLOT_NEXT] = firstState;
        bindSlot(SLOT_NEXT, previousIndex + 2);
        LiveCardView.revealVideo(slotViews[SLOT_PREV], false);
        coverStates[SLOT_PREV] = COVER_BLANK;
        LiveCardView.revealVideo(slotViews[SLOT_NEXT], false);
        coverStates[SLOT_NEXT] = COVER_BLANK;
        resetCenterCover();
    }

    /**
     * Mirror of moveToNext: the old previous card becomes the centre and the recycled old next
     * card is rebound to previousIndex - 2; e.g. from index 4 it gets room 2.
     */
    public final void moveToPrevious() {
        int previousIndex = currentIndex;
        currentIndex--;
        LiveCardView last = slotViews[SLOT_NEXT];
        slotViews[SLOT_NEXT] = slotViews[SLOT_CENTER];
        slotViews[SLOT_CENTER] = slotViews[SLOT_PREV];
        slotViews[SLOT_PREV] = last;
        int lastState = coverStates[SLOT_NEXT];
        coverStates[SLOT_NEXT] = coverStates[SLOT_CENTER];
        coverStates[SLOT_CENTER] = coverStates[SLOT_PREV];
        coverStates[SLOT_PREV] = lastState;
        bindSlot(SLOT_PREV, previousIndex - 2);
        LiveCardView.revealVideo(slotViews[SLOT_NEXT], false);
        coverStates[SLOT_NEXT] = COVER_BLANK;
        LiveCardView.revealVideo(slotViews[SLOT_PREV], false);
        coverStates[SLOT_PREV] = COVER_BLANK;
        resetCenterCover();
    }

    /** 封面策略：按票务、访问与推流状态为三个槽位决定封面是否揭开 */
    public final void updateCovers() {
        // The entitlement spinner belongs to one centre room, so a centre change drops both ids
        // before the slots are evaluated.
        LiveFeedRoom center = (LiveFeedRoom) kotlin.collections.CollectionsKt.getOrNull(rooms, currentIndex);
        if (!Objects.equals(center != null ? center.roomId : null, entitlementRoomId)) {
            entitlementRoomId = "";
            pendingRoomId = "";
        }
        boolean centerReady = center != null
                && centerStreamReady != null
                && (Boolean) centerStreamReady.invoke(center.roomId);
        // During a drag with a ready centre, a neighbour is only revealed once its own video
        // reports ready.
        boolean draggingWithCenter = centerReady && this.dragging;
        for (int slot = 0; slot < SLOT_COUNT; slot++) {
            LiveFeedRoom room = getRoomAt(slot);
            LiveCardView slotView = slotViews[slot];
            // Only the centre card can show the entitlement spinner, and only for
            // entitlementRoomId.
            boolean entitlementLoading = slot == SLOT_CENTER
                    && room != null
                    && Objects.equals(room.roomId, entitlementRoomId);
            slotView.setEntitlementLoading(entitlementLoading);
            if (room == null) {
                slotView.setVisibility(INVISIBLE);
                continue;
            }
            String roomId = room.roomId;
            slotView.setVisibility(VISIBLE);
            // Rooms that are not live are always covered, with no logging and no wait logic.
            if (!room.live) {
                coverStates[slot] = COVER_BLANK;
                slotView.clearCover();
                LiveCardView.revealVideo(slotView, false);
                continue;
            }
            boolean isCenter = slot == SLOT_CENTER;
            // 票务未出结果前不揭封面，即使已连上流；回调有返回值即视为已出结果
            boolean ticketMaskKnown = ticketVideoMaskState != null && ticketVideoMaskState.invoke(roomId) != null;
            // For ticket statuses 2 and -1 a neighbour always waits, and the centre waits until
            // ticketVideoMaskState returns a value.
            boolean ticketMaskMustWait = (room.ticketStatus == 2 || room.ticketStatus == -1)
                    && (!isCenter || !ticketMaskKnown);
            boolean appAccessGuardRequired = appLiveAccessGuardRequired == null
                    || (Boolean) appLiveAccessGuardRequired.invoke();
            boolean accessInfoReady = roomLiveAccessState != null && roomLiveAccessState.invoke(roomId) != null;
            // Under the guard, neighbours always wait and the centre waits until
            // roomLiveAccessState returns a value; e.g. a centre with no access answer yet takes
            // the wait-cover path below.
            boolean appAccessPending = appAccessGuardRequired && (!isCenter || !accessInfoReady);
            if (!ticketMaskMustWait && !appAccessPending) {
                if (draggingWithCenter && !isCenter) {
                    // 拖动中邻居槽位只在其视频已就绪时才继续判断揭封面
                    if (neighborVideoReady == null || !(Boolean) neighborVideoReady.invoke(roomId)) {
                        if (coverStates[slot] != COVER_BLANK) {
                            coverStates[slot] = COVER_BLANK;
                            RtcPerfLog.logSlotCover(roomId, COVER_REASON_DRAG_BLANK_NEIGHBOR, slot, false);
                        }
                        LiveCardView.revealVideo(slotView, false);
                        continue;
                    }
                    RtcPerfLog.logSlotCover(roomId, COVER_REASON_DRAG_NEIGHBOR_READY, slot, true);
                }
                String reason;
                // Only two reasons reveal video: a ready centre stream, or a neighbour whose video
                // is ready; the other reasons only pick the log label.
                if (isCenter && centerReady) {
                    reason = COVER_REASON_CENTER;
                } else if (isCenter && (this.dragging || keepCoversVisible)) {
                    reason = "center_wait";
                } else if (isCenter) {
                    reason = COVER_REASON_NO_STREAM;
                } else if (neighborVideoReady != null && (Boolean) neighborVideoReady.invoke(roomId)) {
                    reason = COVER_REASON_NEIGHBOR_READY;
                } else {
                    reason = "cover";
                }
                boolean hidden = Objects.equals(reason, COVER_REASON_CENTER)
                        || Objects.equals(reason, COVER_REASON_NEIGHBOR_READY);
                int targetState = hidden ? COVER_HIDDEN : COVER_BLANK;
                // Logs only on a state change; a centre falling back to BLANK is relabelled, so
                // the log separates it from neighbours.
                if (coverStates[slot] != targetState) {
                    coverStates[slot] = targetState;
                    if (targetState == COVER_BLANK && slot == SLOT_CENTER) {
                        reason = "center_wait_blank_loading";
                    }
                    RtcPerfLog.logSlotCover(roomId, reason, slot, hidden);
                }
                LiveCardView.revealVideo(slotView, hidden);
            } else {
                // Wait-cover path: the slot is marked BLANK and the log reason names whether
                // access or the ticket is awaited.
                if (coverStates[slot] != COVER_BLANK) {
                    coverStates[slot] = COVER_BLANK;
                    String reason;
                    if (appAccessPending) {
                        // 访问响应到达前保留等待封面
                        reason = isCenter ? COVER_REASON_APP_ACCESS_PENDING : COVER_REASON_APP_ACCESS_DRAG_GUARD;
                    } else {
                        reason = isCenter ? COVER_REASON_TICKET_MASK : COVER_REASON_TICKET_DRAG_GUARD;
                    }
                    RtcPerfLog.logSlotCover(roomId, reason, slot, false);
                }
                boolean videoReady;
                if (isCenter) {
                    videoReady = centerReady;
                } else {
                    videoReady = neighborVideoReady != null && (Boolean) neighborVideoReady.invoke(roomId);
                }
                ImageView coverView = slotView.coverView;
                TextureView videoView = slotView.videoView;
                videoView.setVisibility(VISIBLE);
                // On API 31 and above, RenderDimmer is applied to the visible texture. A ready
                // live video is then shown under it, and a ticket-only wait shows the normal
                // cover. An access wait falls through to the placeholder below, which is the only
                // outcome on older APIs.
                if (Build.VERSION.SDK_INT >= 31) {
                    RenderDimmer.apply(videoView, true, true);
                    if (videoReady && slotView.live) {
                        slotView.showVideo();
                        continue;
                    }
                    if (!appAccessPending) {
                        slotView.videoRevealed = false;
                        slotView.showCover();
                        slotView.setWillNotDraw(false);
                        continue;
                    }
                }
                slotView.videoRevealed = false;
                // The placeholder image is set once per card, guarded by placeholderApplied.
                if (!slotView.placeholderApplied) {
                    coverView.setImageResource(2131165361);
                    slotView.placeholderApplied = true;
                }
                coverView.setVisibility(VISIBLE);
                slotView.maskView.setVisibility(GONE);
                slotView.hintView.setVisibility(GONE);
                slotView.setLoadingVisible(false);
                slotView.lockView.setVisibility(GONE);
                slotView.errorView.setVisibility(GONE);
                slotView.setWillNotDraw(false);
                slotView.setBackgroundColor(0);
            }
        }
    }

    /**
     * Always cancels a running settle first, then animates dragOffset from its current value to
     * target over 220 ms, relaying out the slots on each frame. The end action goes to
     * PagerAnimationListener with the token taken after that cancel.
     */
    public final void animateTo(float target, Function0 end) {
        cancelAnimation();
        int token = animationToken.value;
        settleAnimator = ValueAnimator.ofFloat(dragOffset, target);
        settleAnimator.setDuration(220);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                dragOffset = (Float) valueAnimator.getAnimatedValue();
                updateSlotOffsets();
            }
        });
        settleAnimator.addListener(new PagerAnimationListener(this, token, end));
        settleAnimator.start();
    }

    public final void cancelAnimation() {
        // The token advances even when no animator exists, so a token captured earlier no longer
        // matches.
        animationToken.value++;
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        settleAnimator = null;
    }

    public final void updateSlotOffsets() {
        // Before a height is known, translations would be meaningless, so only the centre card is
        // visible.
        if (pageHeight <= 0) {
            int index = 0;
            for (LiveCardView slotView : slotViews) {
                slotView.setVisibility(index == SLOT_CENTER ? VISIBLE : GONE);
                index++;
            }
            return;
        }
        // Example: pageHeight 2000 and dragOffset -500 place the previous card at -2500, the
        // centre at -500 and the next card at 1500.
        slotViews[SLOT_PREV].setTranslationY(-pageHeight + dragOffset);
        slotViews[SLOT_CENTER].setTranslationY(dragOffset);
        slotViews[SLOT_NEXT].setTranslationY(pageHeight + dragOffset);
        // The observer hears about offsets only while dragging or settling; rest positions are
        // reported through dispatchIdle.
        if (dragging || (settleAnimator != null && settleAnimator.isRunning())) {
            String phase = dragging ? "drag" : "settle";
            if (pageHeight > 0 && listener != null) {
                PagerDragObserver observer =
                        ((LiveFeedController) ((LiveFeedListener) listener).target).dragObserver;
                if (observer != null) {
                    observer.onPagerDrag(currentIndex, dragOffset, pageHeight, phase);
                }
            }
        }
    }

    /**
     * Reports offset 0 with phase "idle" to the controller's drag observer, once a height is known
     * and a listener is set.
     */
    public final void dispatchIdle() {
        if (pageHeight > 0 && listener != null) {
            PagerDragObserver observer =
                    ((LiveFeedController) ((LiveFeedListener) listener).target).dragObserver;
            if (observer != null) {
                observer.onPagerDrag(currentIndex, 0f, pageHeight, "idle");
            }
        }
    }

    /**
     * Maps a slot role to the room at currentIndex - 1, currentIndex or currentIndex + 1; unknown
     * slots and out-of-range indexes give null.
     */
    public final LiveFeedRoom getRoomAt(int slot) {
        switch (slot) {
            case SLOT_PREV:
                return (LiveFeedRoom) kotlin.collections.CollectionsKt.getOrNull(rooms, currentIndex - 1);
            case SLOT_CENTER:
                return (LiveFeedRoom) kotlin.collections.CollectionsKt.getOrNull(rooms, currentIndex);
            case SLOT_NEXT:
                return (LiveFeedRoom) kotlin.collections.CollectionsKt.getOrNull(rooms, currentIndex + 1);
            default:
                return null;
        }
    }

    /**
     * Returns null for slot numbers outside the array instead of throwing.
     */
    public final TextureView getTextureAt(int slot) {
        LiveCardView slotView = slot >= 0 && slot < slotViews.length ? slotViews[slot] : null;
        return slotView != null ? slotView.videoView : null;
    }

    /**
     * textureAt, viewAt and getCenterSurfaceView all return getTextureAt for the slot they are
     * given.
     */
    public final TextureView textureAt(int slot) {
        return getTextureAt(slot);
    }

    public final TextureView viewAt(int slot) {
        return getTextureAt(slot);
    }

    public final TextureView getCenterSurfaceView(int slot) {
        return getTextureAt(slot);
    }

    public final LiveFeedRoom roomAt(int slot) {
        return getRoomAt(slot);
    }

    /**
     * Jumps to index without animation; see scrollToIndex.
     */
    public final void scrollTo(int index) {
        scrollToIndex(index);
    }

    /**
     * Stops a running settle animation and any drag, and puts the slots back at offset 0.
     */
    public final void abortScroll() {
        cancelAnimation();
        dragging = false;
        dragDirection = 0;
        preloadTriggered = false;
        overscrollY = 0f;
        dragOffset = 0f;
        updateSlotOffsets();
    }

    /** The pull-to-refresh overscroll. */
    public final float getPullOffset() {
        return overscrollY;
    }

    public final void setPullOffset(float offset) {
        overscrollY = offset;
    }

    /**
     * 0 idle, 1 dragging, 2 settling. Setting 0 ends a drag without settling.
     */
    public final int getScrollState() {
        if (dragging) {
            return 1;
        }
        return settleAnimator != null && settleAnimator.isRunning() ? 2 : 0;
    }

    public final void setScrollState(int state) {
        // Only 0 has an effect: it clears the drag flag without moving the slots or settling;
        // other values are ignored.
        if (state == 0) {
            dragging = false;
        }
    }

    /** Whether a settle animation is running; setting false stops it. */
    public final boolean getFlinging() {
        return settleAnimator != null && settleAnimator.isRunning();
    }

    public final void setFlinging(boolean flinging) {
        // Passing true does nothing; only false cancels a running settle.
        if (!flinging) {
            cancelAnimation();
        }
    }

    /** Binds all three slots again for the current index. */
    public final void rebindPages() {
        bindWindow();
    }

    /**
     * Binds the slots from slot onwards to consecutive rooms starting at index, e.g. slot 2 and
     * currentIndex + 1 rebinds only the next slot after rooms were appended.
     */
    public final void rebindFrom(int slot, int index) {
        // Slots whose computed index falls outside rooms are cleared by bindSlot, not skipped.
        for (int s = slot; s < SLOT_COUNT; s++) {
            bindSlot(s, index + (s - slot));
        }
    }

    /** Lays the slots out at the current offset. */
    public final void layoutPages() {
        updateSlotOffsets();
    }

    /**
     * Shows the entitlement spinner on the centre card while an entitlement request is pending
     * for its room (pendingRoomId), then recomputes the covers.
     */
    public final void refresh() {
        // pendingRoomId is copied in before updateCovers runs, which clears both ids at once if
        // that room is not the centre room.
        entitlementRoomId = pendingRoomId;
        updateCovers();
    }

    /**
     * Covers the centre again when its stream is not ready and recomputes every cover; used when
     * the pager stops rendering an entered room.
     */
    public final void clearRenderedRoom() {
        resetCenterCover();
        updateCovers();
    }

    /** Applies settleOffset as the drag offset. */
    public final void applySettleOffset() {
        // Lays out the slots at settleOffset without touching the drag flags or the animator.
        dragOffset = settleOffset;
        updateSlotOffsets();
    }
}
