package sdk.runtime

import com.zb.live.sdk.LiveContainerFragment

/** live_feed_refresh: reloads the container's recommend feed from its first page. */
class FeedRefreshAction(
    @JvmField val fragment: LiveContainerFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.view?.post { fragment.loadRecommendFeed(initial = false) }
    }
}
