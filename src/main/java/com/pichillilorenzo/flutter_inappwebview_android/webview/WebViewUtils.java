package com.pichillilorenzo.flutter_inappwebview_android.webview;

import java.util.HashMap;
import java.util.Map;

/**
 * Readable names for the property-map helpers of {@link a_2}.
 */
public final class WebViewUtils {

    private WebViewUtils() {
    }

    /** A new map holding the single pair annotationType -> binding. */
    public static HashMap bind(Class annotationType, Object binding) {
        return a_2.k(annotationType, binding);
    }

    /** An unmodifiable copy of properties. */
    public static Map register(HashMap properties) {
        return a_2.m(properties);
    }
}
