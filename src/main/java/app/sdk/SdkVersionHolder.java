package app.sdk;

import buildinfo.SdkVersion;

/**
 * The Android SDK level, or null when it cannot be read.
 */
public final class SdkVersionHolder {
    public static final Integer sdkVersion = SdkVersion.value;

    private SdkVersionHolder() {
    }
}
