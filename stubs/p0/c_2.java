// Stand-in for AndroidX BundleCompat's API 33+ helper under its obfuscated name (androidx.core; not served as a jar).
package p0;

import android.os.Bundle;

public final class c_2 {
    private c_2() {
    }

    /** The parcelable under key when it is an IntentSenderRequest, else null. */
    public static Object a(String key, Bundle bundle) {
        return bundle.getParcelable(key, e.a_2.class);
    }
}
