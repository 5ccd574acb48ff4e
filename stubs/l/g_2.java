// Stand-in for AppCompat's SupportActionModeWrapper under its obfuscated name (androidx.appcompat; not served as a jar): a platform ActionMode over an AppCompat one.
package l;

import android.content.Context;

public final class g_2 extends android.view.ActionMode {
    private final Context context;
    /** The wrapped AppCompat action mode. */
    public final b_2 b;

    public g_2(Context context, b_2 mode) {
        this.context = context;
        this.b = mode;
    }

    @Override
    public Object getTag() {
        return b.getTag();
    }

    @Override
    public void setTag(Object tag) {
        b.setTag(tag);
    }

    @Override
    public void setTitle(CharSequence p0) {
        b.setTitle(p0);
    }

    @Override
    public void setTitle(int p0) {
        b.setTitle(p0);
    }

    @Override
    public void setSubtitle(CharSequence p0) {
        b.setSubtitle(p0);
    }

    @Override
    public void setSubtitle(int p0) {
        b.setSubtitle(p0);
    }

    @Override
    public void setCustomView(android.view.View p0) {
        b.setCustomView(p0);
    }

    @Override
    public void invalidate() {
        b.invalidate();
    }

    @Override
    public void finish() {
        b.finish();
    }

    @Override
    public android.view.Menu getMenu() {
        android.view.Menu menu = b.getMenu();
        // Only a menu that is an m.l_2 is wrapped here, and any other menu is returned as it is,
        // whereas AppCompat casts the wrapped menu to SupportMenu, so that menu would fail the
        // cast instead.
        return menu instanceof m.l_2 ? new m.B_2(context, (m.l_2) menu) : menu;
    }

    @Override
    public CharSequence getTitle() {
        return b.getTitle();
    }

    @Override
    public CharSequence getSubtitle() {
        return b.getSubtitle();
    }

    @Override
    public android.view.View getCustomView() {
        return b.getCustomView();
    }

    @Override
    public android.view.MenuInflater getMenuInflater() {
        return b.getMenuInflater();
    }
}
