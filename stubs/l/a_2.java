// Stand-in for AppCompat's ActionMode.Callback under its obfuscated name (androidx.appcompat; not served as a jar).
package l;

import android.view.Menu;
import android.view.MenuItem;

public interface a_2 {
    /** onCreateActionMode */
    boolean f(b_2 mode, Menu menu);

    /** onPrepareActionMode */
    boolean i(b_2 mode, Menu menu);

    /** onDestroyActionMode */
    void m(b_2 mode);

    /** onActionItemClicked */
    boolean s(b_2 mode, MenuItem item);
}
