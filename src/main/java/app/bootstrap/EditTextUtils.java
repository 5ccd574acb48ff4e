/*
 * True when the EditText's getInputType() is anything but zero.
 */
package app.bootstrap;

import android.widget.EditText;

public abstract class EditTextUtils {
    public static boolean hasInputType(EditText editText) {
        return editText.getInputType() != 0;
    }
}
