// Stand-in for an AndroidX SdkExtensions helper under its obfuscated name (AndroidX; not served as a jar).
package C2;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class a_2 {
    private a_2() {
    }

    /** The R extension version; 0 before API 30. */
    public static int b() {
        return Build.VERSION.SDK_INT >= 30 ? SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) : 0;
    }
}
