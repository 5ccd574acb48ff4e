/*
 * Resolves color-state lists and drawables from styled attributes. It first tries
 * ColorResourceLoader or DrawableResourceLoader for a referenced resource, and falls back to the
 * TypedArray's own getter when the attribute is absent, holds no resource id, or the loader
 * returns null. It also reports whether the user's font scale counts as large.
 */
package app.bootstrap;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import app.theme.ThemeAttributes;

public abstract class ThemeResources {
    /**
     * Same lookup as getColorStateList, but on the TypedArray held in themeAttributes.attributes,
     * with the fallback going through themeAttributes itself.
     */
    public static ColorStateList getThemedColorStateList(Context context, ThemeAttributes themeAttributes, int index) {
        TypedArray typedArray = (TypedArray) themeAttributes.attributes;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            // A resource id of 0 means the attribute is not a resource reference, for example an
            // inline color literal, so it is left to the getter below.
            if (resourceId != 0) {
                ColorStateList colorStateList = ColorResourceLoader.load(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return themeAttributes.getColorStateList(index);
    }

    public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = ColorResourceLoader.load(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    public static Drawable getDrawable(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable = DrawableResourceLoader.load(context, resourceId);
                // A null from the loader is not final: the TypedArray's getDrawable gets a second
                // try.
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(index);
    }

    public static boolean isFontScaleLarge(Context context) {
        // 1.3 and above counts as large, so the default 1.0 and a 1.15 setting do not.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
}
