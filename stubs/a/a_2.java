// Stand-in for emoji2's DefaultEmojiCompatConfig under its obfuscated name (androidx.emoji2; not served as a jar).
package a;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    /** The font-request config for the system emoji font provider; null, as no such provider is built here. */
    public static F0.g_2 a(Context context) {
        return null;
    }
}
