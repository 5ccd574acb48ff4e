/*
 * Checks whether this process holds a runtime permission and whether the related app-op allows it.
 * It returns 0 when granted, -1 when the permission is denied or no package is found for the uid,
 * and -2 when the app-op mode is anything other than allowed.
 */
package app.bootstrap;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

import i0.ContextHelper;

import java.util.Objects;

public abstract class PermissionUtil {
    public static int checkAppOpPermission(Context context, String permission) {
        int pid = Process.myPid();
        int uid = Process.myUid();
        String packageName = context.getPackageName();
        // checkPermission returns -1 when the permission is denied.
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        }
        // A permission with no associated app-op counts as granted once the permission check has
        // passed.
        String opStr = AppOpsManager.permissionToOp(permission);
        if (opStr == null) {
            return 0;
        }
        // Without a package name, the first package registered for this uid is used. If the uid
        // has no packages, the result is denied.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int callingUid = Process.myUid();
        String callingPackage = context.getPackageName();
        int mode;
        if (callingUid == uid && Objects.equals(callingPackage, packageName)) {
            // On API 29 and later, the op is checked without being noted. It is checked first for
            // the binder caller's uid, and only if that is allowed (0), again for this uid with
            // the context's op package name. A missing AppOpsManager counts as mode 1, which is
            // not allowed.
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                int rawBinderIdentity = Binder.getCallingUid();
                mode = appOpsManager == null ? 1 : appOpsManager.checkOpNoThrow(opStr, rawBinderIdentity, packageName);
                if (mode == 0) {
                    String opPackageName = ContextHelper.getOpPackageName(context);
                    mode = appOpsManager != null ? appOpsManager.checkOpNoThrow(opStr, uid, opPackageName) : 1;
                }
            } else {
                // Before API 29, the op is noted as a proxy op for the package.
                AppOpsManager systemService = context.getSystemService(AppOpsManager.class);
                mode = systemService.noteProxyOpNoThrow(opStr, packageName);
            }
        } else {
            mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(opStr, packageName);
        }
        // Only mode 0 (MODE_ALLOWED) grants the permission. Every other mode maps to -2.
        return mode != 0 ? -2 : 0;
    }
}
