// Stand-in for androidx.fragment's transaction record under its obfuscated name (AndroidX; not served as a jar).
package androidx.fragment.app;

public final class m_2 {
    /** Whether the transaction is a pop. */
    public boolean o;
}
