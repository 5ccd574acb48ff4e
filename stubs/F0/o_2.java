// Stand-in for emoji2's default-config loading request under its obfuscated name (androidx.emoji2; not served as a jar).
package F0;

import android.content.Context;

public final class o_2 {
    /** The context to look the font provider up with. */
    public final Context a;

    public o_2(Context context) {
        this.a = context;
    }
}
