/*
 * Holds an existence flag, an app key, a user id, a token and an expiry as an immutable value
 * whose equality, hash and text form cover all five fields.
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;

public final class ImTokenResult {
    public final boolean exists;
    public final String appKey;
    public final String userId;
    public final String token;
    public final int expireAt;

    public ImTokenResult(boolean exists, String appKey, String userId, String token, int expireAt) {
        // Only appKey is checked: a null appKey throws here, while userId and token may be null.
        Intrinsics.checkNotNullParameter(appKey, "appKey");
        this.exists = exists;
        this.appKey = appKey;
        this.userId = userId;
        this.token = token;
        this.expireAt = expireAt;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ImTokenResult)) return false;
        ImTokenResult that = (ImTokenResult) other;
        if (exists != that.exists) return false;
        // areEqual treats two nulls as equal, so results that both lack a userId or token still
        // compare equal.
        if (!Intrinsics.areEqual(appKey, that.appKey)) return false;
        if (!Intrinsics.areEqual(userId, that.userId)) return false;
        if (!Intrinsics.areEqual(token, that.token)) return false;
        return expireAt == that.expireAt;
    }

    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(exists);
        // Fields are folded in declaration order with multiplier 31, and a null userId or token
        // adds 0, so equal objects always hash alike.
        result = result * 31 + appKey.hashCode();
        result = result * 31 + (userId == null ? 0 : userId.hashCode());
        result = result * 31 + (token == null ? 0 : token.hashCode());
        result = result * 31 + Integer.hashCode(expireAt);
        return result;
    }

    @Override
    public final String toString() {
        return "ImTokenResult(exists=" + exists + ", appKey=" + appKey + ", userId=" + userId + ", token=" + token + ", expireAt=" + expireAt + ')';
    }

    /**
     * Same as expireAt.
     */
    public final int getExpiresAt() {
        return expireAt;
    }
}
