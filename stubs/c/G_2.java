// Stand-in for androidx.activity's OnBackPressedDispatcher under its obfuscated name (AndroidX; not served as a jar).
package c;

import androidx.activity.OnBackPressedCallback;

public class G_2 extends activity.BackCallback {
    public G_2(Runnable fallbackOnBackPressed) {
        super(fallbackOnBackPressed);
    }

    /** addCallback */
    public void b(OnBackPressedCallback callback) {
        addCallback(callback);
    }
}
