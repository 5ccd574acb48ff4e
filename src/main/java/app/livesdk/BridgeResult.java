/*
 * Holds the outcome of a bridged call as a status code, an optional message and an optional data
 * map, and turns it into the map that a method call replies with. Instances are compared and
 * hashed by all three fields, and message and data may be null.
 */
package app.livesdk;

import maps.MapUtil;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class BridgeResult {
    public final int code;
    public final String message;
    public final Map data;

    public BridgeResult(int code, String message, Map data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    /**
     * A result without data, such as a failure with its reason.
     */
    public BridgeResult(int code, String message) {
        this(code, message, null);
    }

    /**
     * A bare status code: no message and no data.
     */
    public BridgeResult(int code) {
        this(code, null, null);
    }

    /**
     * The value a method call replies with: the same map as toMap.
     */
    public final Map value() {
        return toMap();
    }

    /**
     * The map always has the three keys code, message and data, even when message or data is null,
     * so a reply carries explicit null values rather than missing keys.
     */
    public final Map toMap() {
        return MapUtil.mapOf(new kotlin.Pair("code", Integer.valueOf(this.code)), new kotlin.Pair("message", this.message), new kotlin.Pair("data", this.data));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BridgeResult)) {
            return false;
        }
        BridgeResult bridgeResult = (BridgeResult) other;
        if (this.code != bridgeResult.code || !Intrinsics.areEqual(this.message, bridgeResult.message) || !Intrinsics.areEqual(this.data, bridgeResult.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is (code*31 + message hash)*31 + data hash, with null counted as 0. For code 1
        // with no message and no data this gives 31, then 31*31 = 961.
        int iHashCode = Integer.hashCode(this.code) * 31;
        String str = this.message;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        Map map = this.data;
        return iHashCode2 + (map != null ? map.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "BridgeResult(code=" + this.code + ", message=" + this.message + ", data=" + this.data + ")";
    }
}
