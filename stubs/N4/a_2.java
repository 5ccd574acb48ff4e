// Stand-in for the record plug-in's PermissionManager (obfuscated): pending callback a, activity b.
package N4;

import android.app.Activity;

public final class a_2 {
    public M4.a_2 a;
    public Activity b;
}
