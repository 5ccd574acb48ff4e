/*
 * Turns each container callback into a named event on the event sink held by a shared
 * ChannelHolder. The sink is read from the holder on every call, so replacing or clearing the
 * holder's channel takes effect from the next event. Events raised while the channel is null are
 * dropped without error. Events without details carry an empty map, and the others carry a
 * single-entry map.
 */
package app.livesdk;

import maps.EmptyMaps;
import maps.MapUtil;

import com.zb.live.sdk.LiveContainerCallback;
import com.zb.live.sdk.LiveTabDirection;

import events.EventSink;

import app.live.container.ReturnKind;

import kotlin.jvm.internal.Intrinsics;

public final class LiveCallbackForwarder implements LiveContainerCallback {

    public final ChannelHolder holder;

    public LiveCallbackForwarder(ChannelHolder holder) {
        this.holder = holder;
    }

    @Override // com.zb.live.sdk.LiveContainerCallback
    public final void didEnterSecondary() {
        // A local copy of the channel keeps the null check and the send on the same reference,
        // even if the holder's field is changed in between.
        EventSink eventChannel = this.holder.channel;
        if (eventChannel != null) {
            eventChannel.send("didEnterSecondary", EmptyMaps.INSTANCE);
        }
    }

    @Override // com.zb.live.sdk.LiveContainerCallback
    public final void didExitSecondary() {
        EventSink eventChannel = this.holder.channel;
        if (eventChannel != null) {
            eventChannel.send("didExitSecondary", EmptyMaps.INSTANCE);
        }
    }

    @Override // com.zb.live.sdk.LiveContainerCallback
    public final void onHostTabSwitchRequested(LiveTabDirection direction) {
        // The direction is sent as its enum constant name, so listeners receive a plain string and
        // not the enum itself.
        Intrinsics.checkNotNullParameter(direction, "direction");
        EventSink eventChannel = this.holder.channel;
        if (eventChannel != null) {
            eventChannel.send("hostTabSwitchRequested", MapUtil.singletonMap(new kotlin.Pair("direction", direction.name())));
        }
    }

    @Override // com.zb.live.sdk.LiveContainerCallback
    public final void onModeChanged(String mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        EventSink eventChannel = this.holder.channel;
        if (eventChannel != null) {
            eventChannel.send("modeChanged", MapUtil.singletonMap(new kotlin.Pair("mode", mode)));
        }
    }

    @Override // com.zb.live.sdk.LiveContainerCallback
    public final void onPageLevelChanged(ReturnKind level) {
        Intrinsics.checkNotNullParameter(level, "level");
        EventSink eventChannel = this.holder.channel;
        if (eventChannel != null) {
            // As with direction, the level is sent by its enum name under the key level.
            eventChannel.send("pageLevelChanged", MapUtil.singletonMap(new kotlin.Pair("level", level.name())));
        }
    }

    @Override // com.zb.live.sdk.LiveContainerCallback
    public final void onRequestClose() {
        EventSink eventChannel = this.holder.channel;
        if (eventChannel != null) {
            eventChannel.send("requestClose", EmptyMaps.INSTANCE);
        }
    }

    @Override // com.zb.live.sdk.LiveContainerCallback
    public final void willEnterSecondary() {
        EventSink eventChannel = this.holder.channel;
        if (eventChannel != null) {
            eventChannel.send("willEnterSecondary", EmptyMaps.INSTANCE);
        }
    }

    @Override // com.zb.live.sdk.LiveContainerCallback
    public final void willExitSecondary() {
        EventSink eventChannel = this.holder.channel;
        if (eventChannel != null) {
            eventChannel.send("willExitSecondary", EmptyMaps.INSTANCE);
        }
    }
}
