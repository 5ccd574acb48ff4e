package app.bootstrap;

import android.util.Log;

import java.util.ArrayList;

/** Packs a throwable into a three-item error list. */
public abstract class ThrowableDetailsHelper {
  /** Converts a throwable into a three-item list containing its text, class name, and cause with stack trace. */
  public static ArrayList toErrorList(Throwable exception) {
    // A null exception fails at toString() with a NullPointerException.
    ArrayList errorList = new ArrayList(3);
    errorList.add(exception.toString());
    errorList.add(exception.getClass().getSimpleName());
    Object[] details = {exception.getCause(), Log.getStackTraceString(exception)};
    // The cause prints as "null" when absent. The stack trace covers the whole chain.
    errorList.add("Cause: " + details[0] + ", Stacktrace: " + details[1]);
    return errorList;
  }
}
