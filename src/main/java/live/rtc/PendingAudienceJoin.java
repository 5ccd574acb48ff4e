/*
 * Holds the parameters of an audience join that has not been issued yet: generation, room id,
 * channel, token, app id, own uid and host uid, all fixed at construction. roomId and appId are
 * rejected when null, while channel and token may be null. equals compares all seven fields, using
 * null-aware equality for the strings. hashCode folds every field in, so equal instances hash
 * alike.
 */
package live.rtc;

import app.common.ErrorThrower;
import kotlin.jvm.internal.Intrinsics;

public final class PendingAudienceJoin {
    public final String appId;
    public final String channel;
    public final int generation;
    public final int hostUid;
    public final String roomId;
    public final String token;
    public final int uid;

    public PendingAudienceJoin(int generation, String roomId, String channel, String token, String appId, int uid, int hostUid) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Intrinsics.checkNotNullParameter(appId, "appId");
        this.generation = generation;
        this.roomId = roomId;
        this.channel = channel;
        this.token = token;
        this.appId = appId;
        this.uid = uid;
        this.hostUid = hostUid;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingAudienceJoin)) {
            return false;
        }
        PendingAudienceJoin pendingAudienceJoin = (PendingAudienceJoin) other;
        if (this.generation != pendingAudienceJoin.generation || !Intrinsics.areEqual(this.roomId, pendingAudienceJoin.roomId) || !Intrinsics.areEqual(this.channel, pendingAudienceJoin.channel) || !Intrinsics.areEqual(this.token, pendingAudienceJoin.token) || !Intrinsics.areEqual(this.appId, pendingAudienceJoin.appId) || this.uid != pendingAudienceJoin.uid || this.hostUid != pendingAudienceJoin.hostUid) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Generation's hash is multiplied by 31, the four strings and uid are mixed in with
        // multiplier 31 in field order, and hostUid's hash is added last.
        return Integer.hashCode(this.hostUid) + ErrorThrower.mixInt(this.uid, ErrorThrower.mixHash(ErrorThrower.mixHash(ErrorThrower.mixHash(ErrorThrower.mixHash(Integer.hashCode(this.generation) * 31, 31, this.roomId), 31, this.channel), 31, this.token), 31, this.appId), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PendingAudienceJoin(gen=");
        sb.append(this.generation);
        sb.append(", roomId=");
        sb.append(this.roomId);
        sb.append(", channel=");
        sb.append(this.channel);
        sb.append(", token=");
        sb.append(this.token);
        sb.append(", appId=");
        sb.append(this.appId);
        sb.append(", uid=");
        sb.append(this.uid);
        sb.append(", hostUid=");
        // hostUid and the closing ')' are handed to describe, which returns the finished text.
        return ErrorThrower.describe(sb, this.hostUid, ')');
    }
}
