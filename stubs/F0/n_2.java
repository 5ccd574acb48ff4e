// Stand-in for emoji2's loader callback under its obfuscated name (androidx.emoji2; not served as a jar): ends the loader's executor when loading ends.
package F0;

import java.util.concurrent.ExecutorService;

public final class n_2 {
    /** The callback the loading result is meant for. */
    public final Object a;
    /** The loader's executor. */
    public final ExecutorService b;

    public n_2(Object callback, ExecutorService executor) {
        this.a = callback;
        this.b = executor;
    }

    /** onFailed */
    public void a(Throwable throwable) {
        b.shutdown();
    }
}
