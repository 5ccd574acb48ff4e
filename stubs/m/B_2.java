// Stand-in for AppCompat's MenuWrapperICS under its obfuscated name (androidx.appcompat; not served as a jar): a platform Menu over a support menu.
package m;

import android.content.Context;

public final class B_2 implements android.view.Menu {
    private final Context context;
    /** The wrapped support menu. */
    public final l_2 a;

    public B_2(Context context, l_2 menu) {
        this.context = context;
        this.a = menu;
    }

    /**
     * Each call builds a new s_2 and passes through items that are not n0.a_2, whereas AppCompat's
     * MenuWrapperICS casts every item to SupportMenuItem and caches one wrapper per item.
     */
    private android.view.MenuItem wrap(android.view.MenuItem item) {
        return item instanceof n0.a_2 ? new s_2(context, (n0.a_2) item) : item;
    }

    @Override
    public android.view.MenuItem add(CharSequence p0) {
        return wrap(a.add(p0));
    }

    @Override
    public android.view.MenuItem add(int p0) {
        return wrap(a.add(p0));
    }

    @Override
    public android.view.MenuItem add(int p0, int p1, int p2, CharSequence p3) {
        return wrap(a.add(p0, p1, p2, p3));
    }

    @Override
    public android.view.MenuItem add(int p0, int p1, int p2, int p3) {
        return wrap(a.add(p0, p1, p2, p3));
    }

    @Override
    public android.view.SubMenu addSubMenu(CharSequence p0) {
        // Submenus come back unwrapped in this stub, while AppCompat wraps each one in a
        // SubMenuWrapperICS.
        return a.addSubMenu(p0);
    }

    @Override
    public android.view.SubMenu addSubMenu(int p0) {
        return a.addSubMenu(p0);
    }

    @Override
    public android.view.SubMenu addSubMenu(int p0, int p1, int p2, CharSequence p3) {
        return a.addSubMenu(p0, p1, p2, p3);
    }

    @Override
    public android.view.SubMenu addSubMenu(int p0, int p1, int p2, int p3) {
        return a.addSubMenu(p0, p1, p2, p3);
    }

    @Override
    public int addIntentOptions(int p0, int p1, int p2, android.content.ComponentName p3, android.content.Intent[] p4, android.content.Intent p5, int p6, android.view.MenuItem[] p7) {
        return a.addIntentOptions(p0, p1, p2, p3, p4, p5, p6, p7);
    }

    @Override
    public void removeItem(int p0) {
        a.removeItem(p0);
    }

    @Override
    public void removeGroup(int p0) {
        a.removeGroup(p0);
    }

    @Override
    public void clear() {
        a.clear();
    }

    @Override
    public void setGroupCheckable(int p0, boolean p1, boolean p2) {
        a.setGroupCheckable(p0, p1, p2);
    }

    @Override
    public void setGroupVisible(int p0, boolean p1) {
        a.setGroupVisible(p0, p1);
    }

    @Override
    public void setGroupEnabled(int p0, boolean p1) {
        a.setGroupEnabled(p0, p1);
    }

    @Override
    public boolean hasVisibleItems() {
        return a.hasVisibleItems();
    }

    @Override
    public android.view.MenuItem findItem(int p0) {
        return wrap(a.findItem(p0));
    }

    @Override
    public int size() {
        return a.size();
    }

    @Override
    public android.view.MenuItem getItem(int p0) {
        return wrap(a.getItem(p0));
    }

    @Override
    public void close() {
        a.close();
    }

    @Override
    public boolean performShortcut(int p0, android.view.KeyEvent p1, int p2) {
        return a.performShortcut(p0, p1, p2);
    }

    @Override
    public boolean isShortcutKey(int p0, android.view.KeyEvent p1) {
        return a.isShortcutKey(p0, p1);
    }

    @Override
    public boolean performIdentifierAction(int p0, int p1) {
        return a.performIdentifierAction(p0, p1);
    }

    @Override
    public void setQwertyMode(boolean p0) {
        a.setQwertyMode(p0);
    }
}
