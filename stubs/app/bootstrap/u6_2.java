// Stand-in for AndroidX ContextCompat/ActivityCompat permission helpers under an obfuscated name (androidx.core; not served as a jar).
package app.bootstrap;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

public final class u6_2 {
    private u6_2() {
    }

    /** checkSelfPermission: 0 granted, -1 denied. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** requestPermissions: the answer comes to the activity's onRequestPermissionsResult. */
    public static void e(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
