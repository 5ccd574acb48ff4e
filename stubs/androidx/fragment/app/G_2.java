// Stand-in for androidx.fragment's Fragment under an obfuscated name (AndroidX; not served as a jar).
package androidx.fragment.app;

public class G_2 extends Fragment {
    /** The shared-element callback for entering; none is set here. */
    public Object getEnterTransitionCallback() {
        return null;
    }
}
