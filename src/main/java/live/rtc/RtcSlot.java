package live.rtc;

import android.view.TextureView;

import io.agora.rtc2.RtcConnection;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mutable state for one room. roomId and joinState must be non-null; channel, connection and
 * textureView may be null. It starts with joinedUid 0 and no handler.
 */
public final class RtcSlot {

    public final String roomId;

    public final String channel;

    public final RtcConnection connection;

    public int hostUid;

    public int localUid;

    public TextureView textureView;

    public SlotState joinState;

    public int joinedUid;

    public boolean firstFrameReported;

    public boolean audioMuted;

    public boolean videoMuted;

    /**
     * Set once a subscription update was applied to the slot (RtcRoomManager.updateSubscription).
     */
    public boolean audioEnabled;

    /**
     * The remote audio subscription the last update asked for; video is always subscribed.
     */
    public boolean videoEnabled;

    public RtcEventHandler handler;

    public int generation;

    public boolean pendingFirstFrame;

    public RtcSlot(String roomId, String channel, RtcConnection connection, int hostUid, int localUid, SlotState joinState) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Intrinsics.checkNotNullParameter(joinState, "joinState");
        this.roomId = roomId;
        this.channel = channel;
        this.connection = connection;
        this.hostUid = hostUid;
        this.localUid = localUid;
        this.textureView = null;
        this.joinState = joinState;
        this.joinedUid = 0;
        this.firstFrameReported = false;
        this.audioMuted = false;
        this.videoMuted = false;
        this.handler = null;
        // Generation 0 until assigned. Posted tasks compare it with the value they captured and
        // drop stale work.
        this.generation = 0;
        this.pendingFirstFrame = false;
    }
}
