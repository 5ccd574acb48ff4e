package app.reflection;

import java.lang.reflect.Method;

/**
 * Throwable.addSuppressed looked up by reflection, or null when the runtime lacks it.
 */
public final class ThrowableReflection {
    public static final Method addSuppressed;

    static {
        Method method = null;
        try {
            method = Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException ignored) {
            // Left null.
        }
        addSuppressed = method;
    }

    private ThrowableReflection() {
    }
}
