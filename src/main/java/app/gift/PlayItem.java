/*
 * Immutable value for one queued animation: its source, loop count, full-screen flag, the manager
 * epoch at enqueue and a cache retry counter. Equality and hashing cover all five fields. Two
 * requests for the same source therefore differ if their epoch or retry count differs.
 */
package app.gift;

import app.common.ErrorThrower;

public final class PlayItem {
    public final String source;
    public final int loops;
    public final boolean fullScreen;
    /** epoch captured at enqueue */
    public final int epoch;
    /** 0 on first enqueue */
    public final int cacheRetryCount;

    public PlayItem(String source, int loops, boolean fullScreen, int epoch, int cacheRetryCount) {
        // source must be non-null, because hashCode calls source.hashCode() with no null check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;
        this.loops = loops;
        this.fullScreen = fullScreen;
        this.epoch = epoch;
        this.cacheRetryCount = cacheRetryCount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayItem)) {
            return false;
        }
        PlayItem other = (PlayItem) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.source, other.source)) {
            return false;
        }
        if (this.loops != other.loops) {
            return false;
        }
        if (this.fullScreen != other.fullScreen) {
            return false;
        }
        if (this.epoch != other.epoch) {
            return false;
        }
        return this.cacheRetryCount == other.cacheRetryCount;
    }

    public final int hashCode() {
        int hashCode = this.source.hashCode() * 31;
        // Fields are folded in declaration order, starting from source's hash times 31. Keep this
        // order in step with equals when adding fields.
        int withFullScreen = ErrorThrower.mixBoolean(ErrorThrower.mixInt(this.loops, hashCode, 31), 31, this.fullScreen);
        int withEpoch = ErrorThrower.mixInt(this.epoch, withFullScreen, 31);
        return Integer.hashCode(this.cacheRetryCount) + withEpoch;
    }

    public final String toString() {
        StringBuilder sourceSb = new StringBuilder("PlayItem(source=").append(this.source).append(", loops=").append(this.loops).append(", fullScreen=").append(this.fullScreen).append(", epoch=").append(this.epoch).append(", cacheRetryCount=");
        // Output lists every field by name in declaration order, with cacheRetryCount last before
        // the closing parenthesis.
        return ErrorThrower.appendAndBuild(sourceSb, this.cacheRetryCount, ')');
    }
}
