/*
 * One page of the recommendation feed: the rooms returned, the pool token that becomes the
 * controller's cursor in RECOMMEND mode, the page number, and whether more pages follow. equals
 * and hashCode cover all four fields, and toString prints them as ClassName(name=value, ...).
 */
package live.feed;

import java.util.List;

import support.ErrorThrower;

public final class RecommendPage {
    /**
     * Stored as passed in. areEqual compares list contents, so two pages with the same rooms in
     * the same order are equal.
     */
    public final List<LiveFeedRoom> rooms;
    public final String poolToken;
    public final int page;
    public final boolean hasMore;

    public RecommendPage(List<LiveFeedRoom> rooms, String poolToken, int page, boolean hasMore) {
        // Only poolToken is checked for null here.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(poolToken, "poolToken");
        this.rooms = rooms;
        this.poolToken = poolToken;
        this.page = page;
        this.hasMore = hasMore;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecommendPage)) {
            return false;
        }
        RecommendPage recommendPage = (RecommendPage) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.rooms, recommendPage.rooms)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.poolToken, recommendPage.poolToken)) {
            return false;
        }
        if (this.page != recommendPage.page) {
            return false;
        }
        return this.hasMore == recommendPage.hasMore;
    }

    @Override
    public final int hashCode() {
        int hashObject = ErrorThrower.hashObject(this.rooms.hashCode() * 31, 31, this.poolToken);
        // Combines rooms, poolToken, page and hasMore, with 31 as the multiplier, so pages that
        // are equal produce the same hash.
        return Boolean.hashCode(this.hasMore) + ErrorThrower.hashInt(this.page, hashObject, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RecommendPage(rooms=");
        sb.append(this.rooms);
        sb.append(", poolToken=");
        sb.append(this.poolToken);
        sb.append(", page=");
        sb.append(this.page);
        sb.append(", hasMore=");
        return ErrorThrower.appendBoolean(sb, this.hasMore, ')');
    }
}
