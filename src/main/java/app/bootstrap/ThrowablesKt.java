/*
 * Adds one throwable to another as suppressed. The call is direct when the stored SDK version is
 * unknown or at least 19, and goes through reflection otherwise. Any failure is rethrown unchecked
 * through sneakyThrow.
 */
package app.bootstrap;

import app.reflection.ThrowableReflection;
import app.sdk.SdkVersionHolder;

public abstract class ThrowablesKt {
    public static void addSuppressed(Throwable throwable, Throwable exception) {
        try {
            // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so
            // the same object is skipped.
            if (throwable == exception) return;

            if(SdkVersionHolder.sdkVersion == null || SdkVersionHolder.sdkVersion.intValue() >= 19) {
                throwable.addSuppressed(exception);
                return;
            }
            // Below API level 19 the call goes through reflection
            if(ThrowableReflection.addSuppressed != null) {
                ThrowableReflection.addSuppressed.invoke(throwable, new Object[]{exception});
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
