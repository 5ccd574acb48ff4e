// Stand-in for androidx.fragment's FragmentTransitionImpl under its obfuscated name (AndroidX; not served as a jar).
package androidx.fragment.app;

public class v0_2 {
}
