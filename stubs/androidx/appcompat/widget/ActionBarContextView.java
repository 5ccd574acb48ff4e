// Stand-in for androidx.appcompat.widget.ActionBarContextView (AppCompat; not served as a jar): the view and the visibility-animation accessors its listener calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public class ActionBarContextView extends ViewGroup {
    /** The running visibility animation, or null. */
    public ViewPropertyAnimator f;

    public ActionBarContextView(Context context) {
        super(context);
    }

    public ActionBarContextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** At the start of a visibility animation the view is shown. */
    public static void a(ActionBarContextView view) {
        view.setVisibility(VISIBLE);
    }

    /** At the end of a visibility animation the view takes its final visibility. */
    public static void b(ActionBarContextView view, int visibility) {
        view.setVisibility(visibility);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }
}
