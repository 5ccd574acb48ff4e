package com.pichillilorenzo.flutter_inappwebview_android.webview;

import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared helpers called from many classes: StringBuilder chains for log lines, and the property
 * maps of encoder field descriptors (annotation type to annotation value).
 */
public final class a_2 {

    private a_2() {
    }

    /** Builder holding first, second and third in that order. */
    public static StringBuilder i(String first, String second, String third) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(second);
        sb.append(third);
        return sb;
    }

    /** Builder holding the five parts in order. */
    public static StringBuilder j(String first, String second, String third, String fourth, String fifth) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        sb.append(fifth);
        return sb;
    }

    /** Appends first, label, second and suffix to sb. */
    public static void v(StringBuilder sb, int first, String label, int second, String suffix) {
        sb.append(first);
        sb.append(label);
        sb.append(second);
        sb.append(suffix);
    }

    /** Appends value to sb and logs the whole text as an error under tag. */
    public static void t(String value, String tag, StringBuilder sb) {
        sb.append(value);
        Log.e(tag, sb.toString());
    }

    public static String e(String prefix, String value) {
        return prefix + value;
    }

    /** A new map holding the single pair annotationType -> annotation. */
    public static HashMap k(Class annotationType, Object annotation) {
        HashMap map = new HashMap();
        map.put(annotationType, annotation);
        return map;
    }

    /** Same as {@link #k}. */
    public static HashMap l(Class annotationType, Object annotation) {
        return k(annotationType, annotation);
    }

    /** An unmodifiable copy of properties. */
    public static Map m(HashMap properties) {
        return Collections.unmodifiableMap(new HashMap(properties));
    }

    /** Same as {@link #m}. */
    public static Map w(HashMap properties) {
        return m(properties);
    }
}
