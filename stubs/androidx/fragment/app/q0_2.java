// Stand-in for androidx.fragment's FragmentTransition under its obfuscated name (AndroidX; not served as a jar).
package androidx.fragment.app;

public final class q0_2 {
    /** The platform transition implementation. */
    public static final v0_2 a = new v0_2();

    private q0_2() {
    }
}
