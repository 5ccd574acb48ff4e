// Stand-in for AppCompat's MenuItemWrapperICS under its obfuscated name (androidx.appcompat; not served as a jar): a platform MenuItem over a support menu item.
package m;

import android.content.Context;

public final class s_2 implements android.view.MenuItem {
    private final Context context;
    /** The wrapped support menu item. */
    public final n0.a_2 a;

    public s_2(Context context, n0.a_2 item) {
        this.context = context;
        this.a = item;
    }

    @Override
    public int getItemId() {
        return a.getItemId();
    }

    @Override
    public int getGroupId() {
        return a.getGroupId();
    }

    @Override
    public int getOrder() {
        return a.getOrder();
    }

    @Override
    public android.view.MenuItem setTitle(CharSequence p0) {
        a.setTitle(p0);
        return this;
    }

    @Override
    public android.view.MenuItem setTitle(int p0) {
        a.setTitle(p0);
        return this;
    }

    @Override
    public CharSequence getTitle() {
        return a.getTitle();
    }

    @Override
    public android.view.MenuItem setTitleCondensed(CharSequence p0) {
        a.setTitleCondensed(p0);
        return this;
    }

    @Override
    public CharSequence getTitleCondensed() {
        return a.getTitleCondensed();
    }

    @Override
    public android.view.MenuItem setIcon(android.graphics.drawable.Drawable p0) {
        a.setIcon(p0);
        return this;
    }

    @Override
    public android.view.MenuItem setIcon(int p0) {
        a.setIcon(p0);
        return this;
    }

    @Override
    public android.graphics.drawable.Drawable getIcon() {
        return a.getIcon();
    }

    @Override
    public android.view.MenuItem setIntent(android.content.Intent p0) {
        a.setIntent(p0);
        return this;
    }

    @Override
    public android.content.Intent getIntent() {
        return a.getIntent();
    }

    @Override
    public android.view.MenuItem setShortcut(char p0, char p1) {
        a.setShortcut(p0, p1);
        return this;
    }

    @Override
    public android.view.MenuItem setNumericShortcut(char p0) {
        a.setNumericShortcut(p0);
        return this;
    }

    @Override
    public char getNumericShortcut() {
        return a.getNumericShortcut();
    }

    @Override
    public android.view.MenuItem setAlphabeticShortcut(char p0) {
        a.setAlphabeticShortcut(p0);
        return this;
    }

    @Override
    public char getAlphabeticShortcut() {
        return a.getAlphabeticShortcut();
    }

    @Override
    public android.view.MenuItem setCheckable(boolean p0) {
        a.setCheckable(p0);
        return this;
    }

    @Override
    public boolean isCheckable() {
        return a.isCheckable();
    }

    @Override
    public android.view.MenuItem setChecked(boolean p0) {
        a.setChecked(p0);
        return this;
    }

    @Override
    public boolean isChecked() {
        return a.isChecked();
    }

    @Override
    public android.view.MenuItem setVisible(boolean p0) {
        a.setVisible(p0);
        return this;
    }

    @Override
    public boolean isVisible() {
        return a.isVisible();
    }

    @Override
    public android.view.MenuItem setEnabled(boolean p0) {
        a.setEnabled(p0);
        return this;
    }

    @Override
    public boolean isEnabled() {
        return a.isEnabled();
    }

    @Override
    public boolean hasSubMenu() {
        return a.hasSubMenu();
    }

    @Override
    public android.view.SubMenu getSubMenu() {
        // The submenu is returned unwrapped here, while AppCompat's MenuItemWrapperICS wraps it in
        // a SubMenuWrapperICS.
        return a.getSubMenu();
    }

    @Override
    public android.view.MenuItem setOnMenuItemClickListener(android.view.MenuItem.OnMenuItemClickListener p0) {
        // The listener is passed on as it is, so its callback receives the inner item, whereas
        // AppCompat wraps the listener so that the callback receives this wrapper.
        a.setOnMenuItemClickListener(p0);
        return this;
    }

    @Override
    public android.view.ContextMenu.ContextMenuInfo getMenuInfo() {
        return a.getMenuInfo();
    }

    @Override
    public void setShowAsAction(int p0) {
        a.setShowAsAction(p0);
    }

    @Override
    public android.view.MenuItem setShowAsActionFlags(int p0) {
        a.setShowAsActionFlags(p0);
        return this;
    }

    @Override
    public android.view.MenuItem setActionView(android.view.View p0) {
        // A CollapsibleActionView is not wrapped here as AppCompat does, and getActionView does no
        // unwrapping either.
        a.setActionView(p0);
        return this;
    }

    @Override
    public android.view.MenuItem setActionView(int p0) {
        a.setActionView(p0);
        return this;
    }

    @Override
    public android.view.View getActionView() {
        return a.getActionView();
    }

    @Override
    public android.view.MenuItem setActionProvider(android.view.ActionProvider p0) {
        // The provider is passed through unwrapped, whereas AppCompat wraps it in an
        // ActionProviderWrapper and unwraps it again in getActionProvider.
        a.setActionProvider(p0);
        return this;
    }

    @Override
    public android.view.ActionProvider getActionProvider() {
        return a.getActionProvider();
    }

    @Override
    public boolean expandActionView() {
        return a.expandActionView();
    }

    @Override
    public boolean collapseActionView() {
        return a.collapseActionView();
    }

    @Override
    public boolean isActionViewExpanded() {
        return a.isActionViewExpanded();
    }

    @Override
    public android.view.MenuItem setOnActionExpandListener(android.view.MenuItem.OnActionExpandListener p0) {
        // The expand listener is passed on unwrapped, so its callbacks receive the inner item
        // rather than this wrapper, unlike in AppCompat.
        a.setOnActionExpandListener(p0);
        return this;
    }
}
