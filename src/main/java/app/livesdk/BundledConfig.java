/*
 * Holds an app id, an app secret and a debug flag, with value equality over all three fields and a
 * readable text form.
 */
package app.livesdk;

import common.ErrorThrower;

import kotlin.jvm.internal.Intrinsics;

public final class BundledConfig {
    public final String appId;
    public final String appSecret;
    public final boolean debuggable;

    public BundledConfig(String appId, String appSecret, boolean debuggable) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.debuggable = debuggable;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BundledConfig)) {
            return false;
        }
        BundledConfig bundledConfig = (BundledConfig) other;
        if (!Intrinsics.areEqual(this.appId, bundledConfig.appId) || !Intrinsics.areEqual(this.appSecret, bundledConfig.appSecret) || this.debuggable != bundledConfig.debuggable) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // appId is dereferenced directly here, so hashing needs a non-null appId, while equals
        // accepts null in both string fields.
        return Boolean.hashCode(this.debuggable) + ErrorThrower.combineHash(this.appId.hashCode() * 31, 31, this.appSecret);
    }

    @Override
    public final String toString() {
        // The text form writes appSecret as is, next to appId and the flag, so any printed
        // instance shows the secret.
        return com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.j("BundledConfig(appId=", this.appId, ", appSecret=", this.appSecret, ", debuggable=").append(this.debuggable).append(")").toString();
    }
}
