package live.feed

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
   * Blocking fetch, run by FetchFeedPage's body; null for a context without pages or when the
   * request fails.
   */
  fun execute(): RecommendPage? =
    FetchFeedPage(PurchasedRoomLookupRequest(context, 0, page, cursor), null).invokeSuspend(Unit) as RecommendPage?
}
