/*
 * Builds a three-item list describing a throwable: its toString, its simple class name, and a line
 * with its cause and full stack trace.
 */
package app.bootstrap;

import android.util.Log;

import java.util.ArrayList;

public abstract class ThrowableDetails {
    public static ArrayList detailsOf(Throwable th) {
        ArrayList list = new ArrayList(3);
        String string = th.toString();
        list.add(string);
        String simpleName = th.getClass().getSimpleName();
        list.add(simpleName);
        String s = "Cause: " + th.getCause() + ", Stacktrace: " + Log.getStackTraceString(th);
        list.add(s);
        return list;
    }
}
