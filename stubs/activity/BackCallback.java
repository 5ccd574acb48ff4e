// Stand-in for androidx.activity's OnBackPressedDispatcher under an obfuscated name (AndroidX; not served as a jar).
package activity;

import androidx.activity.OnBackPressedDispatcher;

public class BackCallback extends OnBackPressedDispatcher {
    public BackCallback(Runnable fallbackOnBackPressed) {
        super(fallbackOnBackPressed);
    }
}
