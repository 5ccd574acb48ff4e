/*
 * Immutable copy of one slot's connection and rendering state, taken at a point in time. uid
 * repeats remoteUid and is left out of equals, hashCode and toString. The other nine fields define
 * value equality.
 */
package live.rtc;

import android.view.TextureView;

import io.agora.rtc2.RtcConnection;

import kotlin.jvm.internal.Intrinsics;

public final class SlotSnapshot {

    public final String roomId;

    public final String channel;

    public final int hostUid;

    public final int remoteUid;

    public final TextureView textureView;

    public final RtcConnection connection;

    public final boolean firstFrame;

    public final boolean joined;

    public final int localUid;

    /**
     * The remote user, the same value as remoteUid.
     */
    public final int uid;

    /**
     * roomId must be non-null. textureView may be null and is compared null-safely.
     */
    public SlotSnapshot(String roomId, String channel, int hostUid, int remoteUid, TextureView textureView, RtcConnection connection, boolean firstFrame, boolean joined, int localUid) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        this.roomId = roomId;
        this.channel = channel;
        this.hostUid = hostUid;
        this.remoteUid = remoteUid;
        this.textureView = textureView;
        this.connection = connection;
        this.firstFrame = firstFrame;
        this.joined = joined;
        this.localUid = localUid;
        this.uid = remoteUid;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SlotSnapshot) {
                SlotSnapshot slotSnapshot = (SlotSnapshot) obj;
                // Fields are compared in declaration order, and the first mismatch makes the
                // result false.
                if (Intrinsics.areEqual(this.roomId, slotSnapshot.roomId) && this.channel.equals(slotSnapshot.channel) && this.hostUid == slotSnapshot.hostUid && this.remoteUid == slotSnapshot.remoteUid && Intrinsics.areEqual(this.textureView, slotSnapshot.textureView) && this.connection.equals(slotSnapshot.connection) && this.firstFrame == slotSnapshot.firstFrame && this.joined == slotSnapshot.joined && this.localUid == slotSnapshot.localUid) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in as result·31 plus its hash, with 0 for a null textureView.
        int result = (this.roomId.hashCode() * 31 + this.channel.hashCode()) * 31;
        result = (result + Integer.hashCode(this.hostUid)) * 31;
        result = (result + Integer.hashCode(this.remoteUid)) * 31;
        TextureView view = this.textureView;
        result = (result + (view == null ? 0 : view.hashCode())) * 31;
        result = ((this.connection.hashCode() + result) * 31 + Boolean.hashCode(this.firstFrame)) * 31;
        result = (result + Boolean.hashCode(this.joined)) * 31;
        return Integer.hashCode(this.localUid) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SlotSnapshot(roomId=");
        sb.append(this.roomId);
        sb.append(", channel=");
        sb.append(this.channel);
        sb.append(", hostUid=");
        sb.append(this.hostUid);
        sb.append(", remoteUid=");
        sb.append(this.remoteUid);
        sb.append(", textureView=");
        sb.append(this.textureView);
        sb.append(", connection=");
        sb.append(this.connection);
        sb.append(", firstFrame=");
        sb.append(this.firstFrame);
        sb.append(", joined=");
        sb.append(this.joined);
        sb.append(", localUid=");
        sb.append(this.localUid);
        sb.append(')');
        return sb.toString();
    }
}
