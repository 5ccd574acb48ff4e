// Stand-in for AndroidX Preconditions.checkArgument under an obfuscated name (androidx.core; not served as a jar).
package app.bootstrap;

public final class H7 {
    private H7() {
    }

    /** Throws IllegalArgumentException with message unless condition holds. */
    public static void a(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
