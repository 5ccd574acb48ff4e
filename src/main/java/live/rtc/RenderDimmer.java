package live.rtc;

import android.os.Build;
import android.view.TextureView;

import java.util.WeakHashMap;

public abstract class RenderDimmer {

    // Dim requests per view; the view is dimmed while either request is set.
    public static final WeakHashMap states = new WeakHashMap();

    /** The same map under the name the feed pager reads it by. */
    public static final WeakHashMap dimmedViews = states;

    /** setDimmed under the name the feed pager calls it by. */
    public static void apply(TextureView textureView, boolean dimmed, boolean primary) {
        setDimmed(textureView, dimmed, primary);
    }

    /**
     * Sets the primary or the secondary dim request for a view and does nothing below API 31.
     * Undimming a view with no entry allocates nothing.
     */
    public static void setDimmed(TextureView textureView, boolean dimmed, boolean primary) {
        ViewDimState viewDimState;
        if (Build.VERSION.SDK_INT >= 31) {
            WeakHashMap weakHashMap = states;
            ViewDimState existingState = (ViewDimState) weakHashMap.get(textureView);
            if (existingState == null) {
                if (!dimmed) {
                    return;
                }
                viewDimState = new ViewDimState();
                viewDimState.primaryDimmed = false;
                viewDimState.secondaryDimmed = false;
                weakHashMap.put(textureView, viewDimState);
            } else {
                viewDimState = existingState;
            }
            boolean wasDimmed = viewDimState.isDimmed();
            if (primary) {
                viewDimState.primaryDimmed = dimmed;
            } else {
                viewDimState.secondaryDimmed = dimmed;
            }
            // The effect changes only when the combined state flips, so a second request for an
            // already dimmed view does not re-apply it.
            if (viewDimState.isDimmed() != wasDimmed) {
                textureView.setRenderEffect(viewDimState.isDimmed() ? DimRenderEffect.DIM_EFFECT : null);
            }
            if (viewDimState.isDimmed()) {
                return;
            }
            // The entry is dropped once neither request holds, so the map holds only dimmed views.
            weakHashMap.remove(textureView);
        }
    }
}
