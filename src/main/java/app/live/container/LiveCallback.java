package app.live.container;

import android.view.View;

import com.zb.live.sdk.LiveContainerFragment;

import container.PageRenderListener;

/**
 * Page reports from the bridge for the fragment. Kind 0 is live_setScreenCapturePage (the screen
 * capture policy follows the page); any other kind is live_pageRendered. The bridge calls on the
 * page's thread, so the report is posted to the fragment's view; without a view it is dropped.
 */
public final class LiveCallback implements PageRenderListener {
    public final LiveContainerFragment fragment;
    public final int kind;

    public LiveCallback(LiveContainerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onPage(String page, boolean roomVisible) {
        View view = this.fragment.getView();
        if (view != null) {
            view.post(() -> apply(page, roomVisible));
        }
    }

    private void apply(String page, boolean roomVisible) {
        switch (this.kind) {
            case 0:
                this.fragment.onScreenCapturePage(page, roomVisible);
                return;
            default:
                this.fragment.onPageRendered(page, roomVisible);
                return;
        }
    }
}
