/*
 * A Runnable whose work is chosen by kind. Kind 0 finishes history delivery for a room: owner is
 * the ImManager and argument the room id, both passed with the generation to
 * dispatchHistoryComplete; FetchHistoryTask posts this kind when starting a fetch throws. Any
 * other kind treats owner as an EventRelay. It records event 26 with argument and generation on
 * the player's event collector, and it notifies the player's listeners only when argument is the
 * player's current output.
 */
package app.chat;

import intrinsics.Intrinsics;
import player.PlayerCallbacks;
import player.PlayerCore;
import video.EventRelay;
import platform.PlatformInfo;
import analytics.EventCollector;
import analytics.EventStamp;
import support.CollectorEvent;
import events.ListenerEvent;

public final class DeferredRoomTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object argument;
    public final long generation;

    public DeferredRoomTask(int kind, long generation, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.generation = generation;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        long generation = this.generation;
        Object argument = this.argument;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                ImManager this$0 = (ImManager) owner;
                String roomId = (String) argument;
                Intrinsics.checkParameter(this$0, "this$0");
                Intrinsics.checkParameter(roomId, "$roomId");
                ImManager.dispatchHistoryComplete(this$0, roomId, generation, 0);
                return;
            default:
                PlayerCallbacks callbacks = ((EventRelay) owner).target;
                int version = PlatformInfo.version;
                PlayerCore player = callbacks.player;
                EventCollector collector = player.eventCollector;
                EventStamp stamp = collector.eventTime();
                collector.send(stamp, 26, new CollectorEvent(stamp, argument, generation));
                // A reference comparison: listeners hear the event only when this exact object is
                // still the output.
                if (player.output == argument) {
                    player.listeners.sendEvent(26, new ListenerEvent(16));
                }
                return;
        }
    }
}
