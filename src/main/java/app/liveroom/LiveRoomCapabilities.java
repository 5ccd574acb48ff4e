/*
 * Immutable set of three room feature flags, chat, gift and share, with shared NONE and ALL
 * instances. toMap exposes the flags under their own names, and equality and hashing compare all
 * three.
 */
package app.liveroom;

import java.util.Map;

import collection.MapUtil;
import common.DataClassSupport;
import kotlin.Pair;

public final class LiveRoomCapabilities {
    /**
     * NONE has every flag false and ALL has every flag true. They are ordinary instances, so a new
     * instance with the same flags is equal to them under equals but not identical.
     */
    public static final LiveRoomCapabilities NONE = new LiveRoomCapabilities(false, false, false);
    public static final LiveRoomCapabilities ALL = new LiveRoomCapabilities(true, true, true);
    public final boolean chat;
    public final boolean gift;
    public final boolean share;

    public LiveRoomCapabilities(boolean chat, boolean gift, boolean share) {
        this.chat = chat;
        this.gift = gift;
        this.share = share;
    }

    public final Map toMap() {
        // Keys match the field names exactly: "chat", "gift" and "share".
        return MapUtil.mapOf(new Pair[]{new Pair("chat", this.chat), new Pair("gift", this.gift), new Pair("share", this.share)});
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof LiveRoomCapabilities)) return false;
        LiveRoomCapabilities liveRoomCapabilities = (LiveRoomCapabilities)object;
        if (this.chat != liveRoomCapabilities.chat) return false;
        if (this.gift != liveRoomCapabilities.gift) return false;
        if (this.share != liveRoomCapabilities.share) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds chat, gift and share in that order with multiplier 31, matching equals.
        int hash = DataClassSupport.hashBoolean(Boolean.hashCode(this.chat) * 31, 31, this.gift);
        return Boolean.hashCode(this.share) + hash;
    }

    @Override
    public final String toString() {
        return DataClassSupport.finishBoolean(new StringBuilder("LiveRoomCapabilities(chat=").append(this.chat)
                .append(", gift=").append(this.gift).append(", share="), this.share, ')');
    }
}
