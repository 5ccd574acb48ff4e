// Stand-in for emoji2's EmojiCompat.MetadataRepoLoaderCallback (obfuscated name); a = onFailed.
package g3;

public abstract class a_2 {
    public abstract void a(Throwable throwable);
}
