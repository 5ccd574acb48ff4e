/*
 * Waits until a view has a usable size, then detaches itself and runs a stored callback once. Kind
 * 0 needs a TextureView whose width and height are both above zero and runs a DispatchTask; kind 1
 * needs a LiveFeedPager with a positive height and invokes a function.
 */
package live.rtc;

import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;

import app.util.dispatch.DispatchTask;
import com.zb.live.sdk.feed.LiveFeedPager;
import kotlin.jvm.functions.Function0;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final Object callback;
    // 0: wait for a sized texture view, 1: wait for a laid-out feed pager
    public final int kind;

    public LayoutListener(LiveFeedPager liveFeedPager, Function0 it) {
        this.kind = 1;
        this.view = liveFeedPager;
        this.callback = it;
    }

    public LayoutListener(TextureView textureView, DispatchTask dispatchTask) {
        this.kind = 0;
        this.view = textureView;
        this.callback = dispatchTask;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0:
                // The listener is removed before the callback runs, so the callback runs once even
                // if it triggers another layout pass; a layout with no size yet leaves the
                // listener attached.
                if (((TextureView) this.view).getWidth() > 0 && ((TextureView) this.view).getHeight() > 0) {
                    ((TextureView) this.view).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ((DispatchTask) this.callback).run();
                    break;
                }
                break;
            default:
                if (((LiveFeedPager) this.view).getHeight() > 0) {
                    ((LiveFeedPager) this.view).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ((Function0) this.callback).invoke();
                    break;
                }
                break;
        }
    }
}
