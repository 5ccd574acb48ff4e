/*
 * Preloads neighbouring rooms into their pager slots using (room, slot index, source label)
 * triples prepared by the caller. Before starting, it requires idle preloading not to be paused,
 * the settle generation and current index to match the captured values, and the current room to
 * have no pending player. Any mismatch abandons the whole batch. Inside the loop, the pause flag
 * and the generation are checked again before each room, so a later settle or a pause stops the
 * rest of the batch.
 */
package live.feed;

import android.view.TextureView;

import java.util.ListIterator;

import logging.StringJoinerUtil;


import app.player.LivePlayerController;

public final class IdlePreloadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LiveFeedController controller;
    /**
     * Index of the page shown when the batch was planned; if the controller's index has since
     * changed, the batch is dropped before any preload.
     */
    public final int currentIndex;
    /**
     * Snapshot of controller.settleGeneration taken at planning time; a different current value
     * means a later settle has replaced this batch.
     */
    public final int generation;
    public final java.util.List toPreload;

    public IdlePreloadCoroutine(LiveFeedController controller, int currentIndex, int generation, java.util.List toPreload, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.currentIndex = currentIndex;
        this.generation = generation;
        this.toPreload = toPreload;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        IdlePreloadCoroutine coroutine = (IdlePreloadCoroutine) create(scope, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new IdlePreloadCoroutine(this.controller, this.currentIndex, this.generation, this.toPreload, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(obj);
        LiveFeedController controller = this.controller;
        if (controller.idlePaused || this.generation != controller.settleGeneration || this.currentIndex != controller.currentIndex) {
            return unit;
        }
        // getOrNull yields null for an index past the end of rooms, which skips the pending check
        // instead of throwing.
        LiveFeedRoom liveFeedRoom = (LiveFeedRoom) kotlin.collections.CollectionsKt.getOrNull(controller.rooms, this.currentIndex);
        String roomId = liveFeedRoom != null ? liveFeedRoom.roomId : null;
        // Keep the current room's pending dual stream undisturbed
        if (roomId != null && LivePlayerController.isRoomPending(roomId)) {
            RtcPerfLog.logDualPreloadSkip(roomId, "idle_protect_wait_dual");
            return unit;
        }
        ListIterator it = this.toPreload.listIterator(0);
        while (it.hasNext()) {
            kotlin.Triple next = (kotlin.Triple) it.next();
            LiveFeedRoom first = (LiveFeedRoom) next.getFirst();
            int intValue = ((Number) next.getSecond()).intValue();
            String third = (String) next.getThird();
            // Only the pause flag and the generation are rechecked for each item; currentIndex is
            // checked once, before the loop.
            if (controller.idlePaused || this.generation != controller.settleGeneration) {
                return unit;
            }
            TextureView textureAt = controller.pager.getTextureAt(intValue);
            // A slot with no texture is logged and skipped, and the remaining triples are still
            // tried.
            if (textureAt == null) {
                RtcPerfLog.logDualPreloadSkip(first.roomId, "idle_no_texture");
            } else {
                LivePlayerController.preloadNext(first, textureAt, third);
                StringJoinerUtil.logInfo("LiveFeed", "idle preload room=" + first.roomId + " slot=" + intValue + " source=" + third);
            }
        }
        return unit;
    }
}
