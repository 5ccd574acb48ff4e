// Stand-in for AppCompat's TintTypedArray (androidx.appcompat; not served as a jar).
package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public class ThemeAttributes {
    public final Context context;
    /** The wrapped TypedArray. */
    public final Object attributes;

    public ThemeAttributes(Context context, TypedArray attributes) {
        this.context = context;
        this.attributes = attributes;
    }

    public ColorStateList getColorStateList(int index) {
        return ((TypedArray) attributes).getColorStateList(index);
    }
}
