package app.bootstrap;

import android.util.Log;

import java.util.ArrayList;

/** Packs a throwable into a three-item error list. */
public abstract class PickerErrorHelper {
  /** Returns the plugin error's code and message, or the throwable's text, class name, and cause with stack trace. */
  public static ArrayList toErrorList(Throwable exception) {
    ArrayList errorList = new ArrayList(3);
    // For an o_2 the third item is always null, so callers must accept an empty details slot.
    if (exception instanceof io.flutter.plugins.imagepicker.o_2) {
      io.flutter.plugins.imagepicker.o_2 pluginException = (io.flutter.plugins.imagepicker.o_2) exception;
      errorList.add(pluginException.a);
      errorList.add(pluginException.getMessage());
      errorList.add(null);
    } else {
      // A null exception fails here with a NullPointerException.
      errorList.add(exception.toString());
      errorList.add(exception.getClass().getSimpleName());
      errorList.add(
          "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
    }
    return errorList;
  }
}
