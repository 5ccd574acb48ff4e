package live.feed

import app.bootstrap.LiveFeedRepo
import java.util.concurrent.CancellationException

/**
 * One page of a feed context. Only the paging contexts have pages; the recommend feed pages by
 * pool token (cursor).
 */
class PageRequest(
  val page: Int,
  val cursor: String,
  val context: RoomType,
) {
  /**
   * Blocking fetch; null for a context without pages or when the request fails.
   */
  fun execute(): RecommendPage? {
    return try {
      when (context) {
        RoomType.RECOMMEND -> LiveFeedRepo.fetchRecommend(page, cursor)
        RoomType.DISCOVER_FEED -> LiveFeedRepo.fetchDiscoverFeed(page)
        RoomType.FOLLOW_RECOMMEND -> LiveFeedRepo.fetchFollowRecommend(page)
        RoomType.FOLLOWING -> LiveFeedRepo.fetchFollowing(page)
        else -> null
      }
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      null
    }
  }
}
