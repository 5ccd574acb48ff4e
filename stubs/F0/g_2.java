// Stand-in for emoji2's EmojiCompat.Config under its obfuscated name (androidx.emoji2; not served as a jar).
package F0;

public class g_2 {
    /** The metadata loader. */
    public final k_2 b;

    public g_2(k_2 loader) {
        this.b = loader;
    }
}
