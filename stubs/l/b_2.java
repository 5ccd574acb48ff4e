// Stand-in for AppCompat's ActionMode under its obfuscated name (androidx.appcompat; not served as a jar).
package l;

public abstract class b_2 {
    private Object tag;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public abstract void setTitle(CharSequence p0);

    public abstract void setTitle(int p0);

    public abstract void setSubtitle(CharSequence p0);

    public abstract void setSubtitle(int p0);

    public abstract void setCustomView(android.view.View p0);

    public abstract void invalidate();

    public abstract void finish();

    public abstract android.view.Menu getMenu();

    public abstract CharSequence getTitle();

    public abstract CharSequence getSubtitle();

    public abstract android.view.View getCustomView();

    public abstract android.view.MenuInflater getMenuInflater();
}
