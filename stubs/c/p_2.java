// Stand-in for androidx.activity's ComponentDialog under its obfuscated name (AndroidX; not served as a jar): a Dialog whose back presses go through its dispatcher.
package c;

import android.app.Dialog;
import android.content.Context;

public class p_2 extends Dialog {
    /** The dialog's back-press dispatcher; with no enabled callback the dialog handles back itself. */
    public final G_2 c;

    public p_2(Context context, int themeResId) {
        super(context, themeResId);
        this.c = new G_2(() -> super.onBackPressed());
    }

    @Override
    public void onBackPressed() {
        c.onBackPressed();
    }
}
