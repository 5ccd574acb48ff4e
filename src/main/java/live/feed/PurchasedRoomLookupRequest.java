/*
 * Immutable value key describing a lookup of purchased rooms: the room type, a generation counter,
 * a page number and a pool token. equals compares all four fields, comparing the enum by identity
 * and the token by value. hashCode folds the type, generation, page and token together, so equal
 * requests hash alike.
 */
package live.feed;

import app.common.ErrorThrower;
import kotlin.jvm.internal.Intrinsics;

public final class PurchasedRoomLookupRequest {
    public final RoomType context;
    public final int generation;
    public final int page;
    public final String poolToken;

    public PurchasedRoomLookupRequest(RoomType context, int generation, int page, String poolToken) {
        // Both the room type and the token are rejected when null.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(poolToken, "poolToken");
        this.context = context;
        this.generation = generation;
        this.page = page;
        this.poolToken = poolToken;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchasedRoomLookupRequest)) {
            return false;
        }
        PurchasedRoomLookupRequest request = (PurchasedRoomLookupRequest) other;
        if (this.context != request.context || this.generation != request.generation || this.page != request.page || !Intrinsics.areEqual(this.poolToken, request.poolToken)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.poolToken.hashCode() + ErrorThrower.mixInt(this.page, ErrorThrower.mixInt(this.generation, this.context.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PurchasedRoomLookupRequest(context=");
        sb.append(this.context);
        sb.append(", generation=");
        sb.append(this.generation);
        sb.append(", page=");
        sb.append(this.page);
        sb.append(", poolToken=");
        return ErrorThrower.appendAndClose(sb, this.poolToken, ')');
    }
}
