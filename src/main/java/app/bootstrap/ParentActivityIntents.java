/*
 * Resolves the intent for an activity's declared parent. getParentIntent first asks the activity
 * itself, then looks up the parent name through getParentActivityName. That method reads the
 * parentActivityName attribute or, failing that, the PARENT_ACTIVITY meta-data value. The result
 * is a main-activity intent when the parent declares no parent of its own, and an explicit
 * component intent otherwise. A null result means no parent is declared.
 */
package app.bootstrap;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import app.ui.Activity2;

/** NavUtils compatibility shim: resolves an activity's parent intent. */
public abstract class ParentActivityIntents {
    public static Intent getParentIntent(Activity2 activity) {
        // The platform's own answer wins; the manifest lookup below runs only when this returns
        // null.
        Intent parent = activity.getParentActivityIntent();
        if (parent != null) {
            return parent;
        } else {
            String parentClassName;
            try {
                parentClassName = getParentActivityName(activity, activity.getComponentName());
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                // Failing to find the activity's own component is turned into an unchecked
                // IllegalArgumentException.
                throw new IllegalArgumentException(e);
            }
            if (parentClassName == null) {
                return null;
            } else {
                ComponentName target = new ComponentName(activity, parentClassName);
                try {
                    // A parent with no parent of its own is treated as the top of the task and
                    // gets Intent.makeMainActivity; otherwise it gets a plain component intent.
                    if (getParentActivityName(activity, target) == null) {
                        return Intent.makeMainActivity(target);
                    } else {
                        return new Intent().setComponent(target);
                    }
                } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                    // A parent name that the package manager cannot find is logged and gives null
                    // instead of throwing.
                    Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parentClassName + "' in manifest");
                    return null;
                }
            }
        }
    }

    public static Intent getParentIntentFor(Activity2 activity, ComponentName caller) throws android.content.pm.PackageManager.NameNotFoundException {
        String parentClassName = getParentActivityName(activity, caller);
        if (parentClassName == null) {
            return null;
        } else {
            // Builds the target from the caller's package, not the context's. Unlike
            // getParentIntent, a missing component propagates as NameNotFoundException.
            ComponentName target = new ComponentName(caller.getPackageName(), parentClassName);
            if (getParentActivityName(activity, target) == null) {
                return Intent.makeMainActivity(target);
            } else {
                return new Intent().setComponent(target);
            }
        }
    }

    public static String getParentActivityName(Context context, ComponentName caller) throws android.content.pm.PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        // Picks a different flag set for getActivityInfo on API 29 and above.
        int intValue = Build.VERSION.SDK_INT >= 29 ? 269222528 : 787072;
        android.content.pm.ActivityInfo info = pm.getActivityInfo(caller, intValue);
        String parentClassName = info.parentActivityName;
        if (parentClassName != null) {
            return parentClassName;
        } else if (info.metaData == null) {
            return null;
        } else {
            // Used only when the attribute is absent and meta-data exists.
            String parentClassName2 = info.metaData.getString("android.support.PARENT_ACTIVITY");
            if (parentClassName2 == null) {
                return null;
            } else if (parentClassName2.charAt(0) == '.') {
                // A relative name such as ".Main" is prefixed with the context's package name.
                return context.getPackageName() + parentClassName2;
            } else {
                return parentClassName2;
            }
        }
    }
}
