/*
 * Immutable value holding the app key, user id and token a ChatConnection logs in with. All three
 * are required to be non-null and take part in equality, hashing and toString. TokenTask swaps the
 * token by building a new instance, because the fields are final and cannot change in place.
 */
package app.chat;

import app.support.ErrorThrower;
import kotlin.jvm.internal.Intrinsics;

public final class Credentials {

    public final String appKey;

    public final String userId;

    public final String token;

    public Credentials(String appKey, String userId, String token) {

        Intrinsics.checkNotNullParameter(appKey, "appKey");

        Intrinsics.checkNotNullParameter(userId, "userId");

        Intrinsics.checkNotNullParameter(token, "token");

        this.appKey = appKey;

        this.userId = userId;

        this.token = token;

    }

    public final boolean equals(Object other) {

        if (this==other) {

            return true;

        }

        if (!(other instanceof Credentials) ) {

            return false;

        }

        Credentials c=(Credentials)other;

        return Intrinsics.areEqual(this.appKey,c.appKey)&&Intrinsics.areEqual(this.userId,c.userId)&&Intrinsics.areEqual(this.token,c.token);

    }

    public final int hashCode() {

        // appKey and userId are folded first, then the token's hash is added, so equal credentials
        // always hash equal.
        int h=ErrorThrower.combineString(this.appKey.hashCode()*31,31,this.userId);

        return this.token.hashCode()+h;

    }

    public final String toString() {

        return ErrorThrower.closeWithValue(new StringBuilder("Credentials(appKey=").append(this.appKey).append(", userId=").append(this.userId).append(", token="),this.token,')');

    }

}
