/*
 * Returns a three-string list with the throwable's simple class name, its toString, and a line
 * with its cause and stack trace. The first two are in the reverse order of ThrowableDetails.
 */
package app.bootstrap;

import android.util.Log;

import java.util.List;

public abstract class ThrowableSummary {
    public static final List summaryOf(Throwable th) {
        String simpleName = th.getClass().getSimpleName();
        String string = th.toString();
        StringBuilder sb = new StringBuilder("Cause: ");
        sb.append(th.getCause());
        sb.append(", Stacktrace: ");
        String stackTraceString = Log.getStackTraceString(th);
        sb.append(stackTraceString);
        return kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, string, sb.toString()});
    }
}
