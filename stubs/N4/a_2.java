// Stand-in for the record plug-in's permission manager under its obfuscated name (Flutter plug-in; no registry serves it).
package N4;

import android.app.Activity;

public final class a_2 {
    /** The callback waiting for the RECORD_AUDIO request's answer. */
    public M4.a_2 a;
    /** The attached activity, or null. */
    public Activity b;

    /** Answers the waiting callback for request code 1001. */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 1001 || a == null) {
            return false;
        }
        boolean granted = grantResults.length > 0 && grantResults[0] == 0;
        M4.a_2 callback = a;
        a = null;
        callback.a(granted);
        return true;
    }
}
