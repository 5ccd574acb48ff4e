package app.live.container;

import com.zb.live.sdk.LiveContainerFragment;

import container.PageRenderListener;

/**
 * Page reports from the bridge for the fragment. Kind 0 is live_setScreenCapturePage (the screen
 * capture policy follows the page); any other kind is live_pageRendered.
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
