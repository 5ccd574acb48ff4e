// Stand-in for androidx.fragment's transition fragment record under its obfuscated name (AndroidX; not served as a jar).
package androidx.fragment.app;

public final class C0_2 {
    /** The fragment. */
    public final G_2 c;

    public C0_2(G_2 fragment) {
        this.c = fragment;
    }
}
