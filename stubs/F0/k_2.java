// Stand-in for emoji2's EmojiCompat.MetadataRepoLoader under its obfuscated name (androidx.emoji2; not served as a jar).
package F0;

public interface k_2 {
    /** load */
    void a(n_2 loaderCallback);
}
