/*
 * Reads a Parcelable by key, through p0.c_2.a on API 34 and newer and through getParcelable before
 * that.
 */
package app.bootstrap;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

public abstract class BundleCompat {
    public static Object getParcelableCompat(String key, Bundle bundle) {
        if (Build.VERSION.SDK_INT >= 34) {
            return p0.c_2.a(key, bundle);
        }
        Parcelable parcelable = bundle.getParcelable(key);
        // isInstance is false for null, so a missing key or a value of another type gives null.
        if (e.a_2.class.isInstance(parcelable)) {
            return parcelable;
        }
        return null;
    }
}
