// Stand-in for emoji2's FontRequestMetadataLoader under its obfuscated name (androidx.emoji2; not served as a jar). Loading needs a downloadable-font provider, which the stand-in has not: it fails.
package F0;

import java.util.concurrent.Executor;

public final class s_2 implements k_2 {
    /** The lock. */
    public final Object d = new Object();
    /** The executor loading runs on. */
    public Executor f;

    @Override
    public void a(n_2 loaderCallback) {
        loaderCallback.a(new RuntimeException("EmojiCompat font provider not available on this device."));
    }
}
