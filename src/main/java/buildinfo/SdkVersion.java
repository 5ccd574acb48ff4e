package buildinfo;

/**
 * The Android SDK level read from android.os.Build.VERSION.SDK_INT, or null when that cannot be
 * read.
 */
public final class SdkVersion {
    public static final Integer value;

    static {
        Integer sdk = null;
        try {
            Object field = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (field instanceof Integer) {
                sdk = (Integer) field;
            }
        } catch (Throwable ignored) {
            // Not on Android: the level stays unknown.
        }
        value = sdk;
    }

    private SdkVersion() {
    }
}
