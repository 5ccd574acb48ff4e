/*
 * Fetches pages of live rooms from four GET endpoints through AuthManager.requestWithDefaults and
 * turns each JSON envelope into a RecommendPage. Each fetcher checks the top-level code, then
 * data, then data.list, and returns an empty page as soon as any of them is unusable. List items
 * go through parseRoom, which drops items without a usable room id and reads numeric fields
 * through getIntField and ViewerCountParser. Only the recommend feed passes a pool_token from call
 * to call. The following feed drops rooms that are not live and moves on past pages that end up
 * empty.
 */
package app.bootstrap;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.auth.AuthManager;
import app.collections.EmptyPool;
import app.player.log.LiveSdkLog;
import app.text.NumberParser;
import app.text.StringUtils;
import live.feed.LiveFeedRoom;
import live.feed.RecommendPage;
import sdk.runtime.SdkRuntime;

/** Recommend/follow feed pagers. */
public abstract class LiveFeedRepo {
    /** 分页大小。 */
    private static final int PAGE_SIZE = 20;

    /**
     * 推荐流 GET /room/api/v1/recommend，page_size=15。
     * 分页用 page + pool_token。
     */
    public static RecommendPage fetchRecommend(int page, String poolToken) {
        try {
            // JSONObject.put declares the checked JSONException, which is why the try exists. This
            // endpoint asks for 15 items, not PAGE_SIZE.
            JSONObject params = new JSONObject()
                    // page, page_size=15
                    .put("page", page)
                    .put("page_size", 15);

            // pool_token 非空时才带
            if (!StringUtils.isBlank(poolToken)) {
                // A null or blank token is left out, so the first request carries only page and
                // page_size.
                params.put("pool_token", poolToken);
            }

            // GET recommend；顶层 'code'，data 内 list/has_more/pool_token
            JSONObject envelope = AuthManager.requestWithDefaults(SdkRuntime.getAuth(), "GET", "/room/api/v1/recommend", params, null, 24);
            // A missing code defaults to -1, so an envelope without one is treated as a failure.
            int code = envelope.optInt("code", -1);

            if (code != 0) {
                // code!=0 -> empty page
                LiveSdkLog.logWarning("LiveFeedRepo", "recommend failed code=" + code + " msg=" + envelope.optString("message"), null);
                // Failure pages echo the caller's page and poolToken with hasMore set to false, so
                // paging stops without losing the token.
                return new RecommendPage(EmptyPool.INSTANCE, poolToken, page, false);
            }

            JSONObject data = envelope.optJSONObject("data");
            if (data == null) {
                return new RecommendPage(EmptyPool.INSTANCE, poolToken, page, false);
            }

            JSONArray listArray = data.optJSONArray("list");
            if (listArray == null) {
                return new RecommendPage(EmptyPool.INSTANCE, poolToken, page, false);
            }

            // The capacity is the raw list length; null items and rooms that parseRoom rejects are
            // skipped, so the result can be shorter.
            ArrayList<LiveFeedRoom> rooms = new ArrayList<>(listArray.length());
            for (int i = 0; i < listArray.length(); i++) {
                JSONObject item = listArray.optJSONObject(i);
                if (item != null) {
                    LiveFeedRoom room = parseRoom(item);
                    if (room != null) {
                        rooms.add(room);
                    }
                }
            }

            // pool_token 优先用服务端下发
            String nextToken = data.optString("pool_token");
            // If the server sends "" the caller's token is kept; if it sends a non-blank token,
            // that token is returned for the next call.
            String nextPoolToken = StringUtils.isBlank(nextToken) ? poolToken : nextToken;

            // has_more 缺省时 list 满 page_size 视作可能有下一页
            boolean hasMore;
            if (data.has("has_more")) {
                hasMore = data.optBoolean("has_more");
            } else {
                // Counts parsed rooms, not raw items. Fifteen items with one dropped for a blank
                // room_id give 14, so hasMore is false.
                hasMore = rooms.size() >= 15;
            }

            LiveSdkLog.logInfo("LiveFeedRepo", "recommend page=" + page + " size=" + rooms.size() + " hasMore=" + hasMore + " poolLen=" + nextPoolToken.length());
            return new RecommendPage(rooms, nextPoolToken, page, hasMore);
        } catch (JSONException e) {
            // The JSONException object itself propagates unchanged as an unchecked throw.
            throw sneakyThrow(e);
        }
    }

    /**
     * 关注直播流 GET /room/api/v1/following。
     * raw 可能含已下播，过滤 is_live；整页过滤后空且还有下一页则继续取下一页。
     */
    public static RecommendPage fetchFollowing(int page) {
        try {
            int currentPage = page;
            // Each pass requests currentPage once, and the loop ends only through a return.
            while (true) {
                JSONObject params = new JSONObject()
                        // page, page_size=20
                        .put("page", currentPage)
                        .put("page_size", PAGE_SIZE);

                // GET following，无 pool_token
                JSONObject envelope = AuthManager.requestWithDefaults(SdkRuntime.getAuth(), "GET", "/room/api/v1/following", params, null, 24);
                int code = envelope.optInt("code", -1);

                if (code != 0) {
                    // code!=0 -> empty page
                    LiveSdkLog.logWarning("LiveFeedRepo", "following failed code=" + code + " msg=" + envelope.optString("message"), null);
                    // The page returned is currentPage, which can be later than the requested page
                    // when empty pages were already skipped.
                    return new RecommendPage(EmptyPool.INSTANCE, "", currentPage, false);
                }

                JSONObject data = envelope.optJSONObject("data");
                if (data == null) {
                    return new RecommendPage(EmptyPool.INSTANCE, "", currentPage, false);
                }

                JSONArray listArray = data.optJSONArray("list");
                if (listArray == null) {
                    return new RecommendPage(EmptyPool.INSTANCE, "", currentPage, false);
                }

                // 整页扫描 is_live，逐项拼过滤后 rooms
                ArrayList<LiveFeedRoom> rooms = new ArrayList<>(listArray.length());
                for (int i = 0; i < listArray.length(); i++) {
                    JSONObject item = listArray.optJSONObject(i);
                    if (item == null) {
                        continue;
                    }

                    // is_live / isLive / room_status==1
                    boolean isLive;
                    if (item.has("is_live")) {
                        isLive = item.optBoolean("is_live");
                    } else if (item.has("isLive")) {
                        isLive = item.optBoolean("isLive");
                    } else {
                        // When neither flag key is present, only room_status 1 counts as live. A
                        // missing status defaults to 0, so the room is filtered out.
                        isLive = item.optInt("room_status", 0) == 1;
                    }

                    if (isLive) {
                        LiveFeedRoom room = parseRoom(item);
                        if (room != null) {
                            rooms.add(room);
                        }
                    }
                }

                // hasMore 优先服务端 has_more
                boolean hasMore;
                if (data.has("has_more")) {
                    hasMore = data.optBoolean("has_more");
                } else if (data.has("total")) {
                    // Compares total with the items covered up to this page. With total 45, page 2
                    // gives 45 > 40, which is true; page 3 gives 45 > 60, which is false.
                    hasMore = data.optLong("total") > (long) currentPage * PAGE_SIZE;
                } else {
                    // Uses the raw list length, because filtering by is_live would shrink rooms
                    // and end paging too early.
                    hasMore = listArray.length() >= PAGE_SIZE;
                }

                LiveSdkLog.logInfo("LiveFeedRepo", "following page=" + currentPage + " raw=" + listArray.length() + " live=" + rooms.size() + " hasMore=" + hasMore);

                // Returns when a page has live rooms or there is nothing more. If pages 1 and 2
                // have no live rooms and page 3 does, a call with page 1 returns page 3.
                if (!rooms.isEmpty() || !hasMore) {
                    return new RecommendPage(rooms, "", currentPage, hasMore);
                }
                currentPage++;
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 关注推荐 GET /room/api/v1/follow/recommend（不带 pool_token）。
     * code!=0 不抛错，返回空页。
     */
    public static RecommendPage fetchFollowRecommend(int page) {
        // Same shape as fetchRecommend, but with page_size PAGE_SIZE, no pool_token in the request
        // and "" as the returned token.
        try {
            JSONObject params = new JSONObject()
                    // page, page_size=20
                    .put("page", page)
                    .put("page_size", PAGE_SIZE);

            // GET follow/recommend
            JSONObject envelope = AuthManager.requestWithDefaults(SdkRuntime.getAuth(), "GET", "/room/api/v1/follow/recommend", params, null, 24);
            int code = envelope.optInt("code", -1);

            if (code != 0) {
                // code!=0 -> empty page
                LiveSdkLog.logWarning("LiveFeedRepo", "follow/recommend failed code=" + code + " msg=" + envelope.optString("message"), null);
                return new RecommendPage(EmptyPool.INSTANCE, "", page, false);
            }

            JSONObject data = envelope.optJSONObject("data");
            if (data == null) {
                return new RecommendPage(EmptyPool.INSTANCE, "", page, false);
            }

            JSONArray listArray = data.optJSONArray("list");
            if (listArray == null) {
                return new RecommendPage(EmptyPool.INSTANCE, "", page, false);
            }

            ArrayList<LiveFeedRoom> rooms = new ArrayList<>(listArray.length());
            for (int i = 0; i < listArray.length(); i++) {
                JSONObject item = listArray.optJSONObject(i);
                if (item != null) {
                    LiveFeedRoom room = parseRoom(item);
                    if (room != null) {
                        rooms.add(room);
                    }
                }
            }

            // has_more 缺省时 list 满 page_size 视作可能有下一页
            boolean hasMore;
            if (data.has("has_more")) {
                hasMore = data.optBoolean("has_more");
            } else {
                // Compares parsed rooms with 20. A full list of 20 with one item rejected by
                // parseRoom gives 19, so hasMore is false.
                hasMore = rooms.size() >= PAGE_SIZE;
            }

            LiveSdkLog.logInfo("LiveFeedRepo", "follow/recommend page=" + page + " size=" + rooms.size() + " hasMore=" + hasMore);

            return new RecommendPage(rooms, "", page, hasMore);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 进播前校验 GET /room/api/v1/rooms/{roomId}/access-status，返回是否仍在直播。
     * 6002 -> false(已下播)；无法判断时 null。
     */
    public static Boolean fetchAccessStatus(String roomId) {
        // Returns null without making any request when the room id is null or blank.
        if (StringUtils.isBlank(roomId)) {
            // blank roomId 返回 null
            return null;
        }

        // GET access-status
        JSONObject envelope = AuthManager.requestWithDefaults(SdkRuntime.getAuth(), "GET", "/room/api/v1/rooms/" + roomId + "/access-status", null, null, 28);
        // Unlike the fetchers, there is no try here, and a missing code (-1) falls through to the
        // null branch.
        int code = envelope.optInt("code", -1);

        Boolean result;
        // Gives three outcomes: FALSE for 6002, the data flag for 0, and null for any other code.
        if (code == 6002) {
            // 6002 已下播
            result = Boolean.FALSE;
        } else if (code == 0) {
            // data.is_live / isLive，缺省 null
            JSONObject data = envelope.optJSONObject("data");
            if (data == null) {
                result = null;
            } else if (data.has("is_live") && !data.isNull("is_live")) {
                result = data.optBoolean("is_live");
            } else if (data.has("isLive") && !data.isNull("isLive")) {
                result = data.optBoolean("isLive");
            } else {
                result = null;
            }
        } else {
            // 其他 code 返回 null
            result = null;
        }

        String liveStr = result == null ? "unknown" : String.valueOf(result);
        LiveSdkLog.logInfo("LiveFeedRepo", "access-status room=" + roomId + " live=" + liveStr);
        return result;
    }

    /**
     * Builds a LiveFeedRoom from one list item, or returns null when no room id can be found. Most
     * fields try a primary key and then an alternate key before using a default.
     */
    public static LiveFeedRoom parseRoom(JSONObject item) {
        // room_id 为主键，缺失回落 room_id 字符串
        Long roomIdLong = item.optLong("room_id", 0L);
        // optLong gives 0 for a missing or non-numeric room_id, and any value of 0 or less drops
        // to the string form below.
        if (roomIdLong <= 0L) {
            roomIdLong = null;
        }

        // A non-numeric id such as "abc" is kept as the raw string; only a blank result rejects
        // the item.
        String idStr = roomIdLong != null ? roomIdLong.toString() : item.optString("room_id");

        String roomId;
        if (StringUtils.isBlank(idStr)) {
            roomId = null;
        } else {
            roomId = idStr;
        }

        if (roomId == null) {
            // blank roomId 丢弃
            return null;
        }

        // title -> room_title
        String title = item.optString("title");
        if (StringUtils.isBlank(title)) {
            title = item.optString("room_title");
        }

        // cover -> room_cover, 再 resolveResourceUrl
        String cover = item.optString("cover");
        if (StringUtils.isBlank(cover)) {
            cover = item.optString("room_cover");
        }
        // The cover is resolved only after the room_cover fallback, so either key ends up as a
        // routed URL.
        String resolvedCover = SdkRuntime.getDomainRouter().resolveResourceUrl(cover);

        String hostName = item.optString("nickname");

        String hostAvatar = SdkRuntime.getDomainRouter().resolveResourceUrl(item.optString("avatar"));

        // rtc_host_uid 优先，缺省/<=0 回落 host_rtc_uid
        Integer hostUid = getIntField("rtc_host_uid", item);
        // getIntField returns 0 when the value is missing or unusable. For example, rtc_host_uid 0
        // with host_rtc_uid 77 gives 77.
        if (hostUid <= 0) {
            hostUid = null;
        }

        // The fallback is not range-filtered, so rtcHostUid can still be 0.
        int rtcHostUid = hostUid != null ? hostUid.intValue() : getIntField("host_rtc_uid", item);

        // rtc_channel / rtc_token / rtc_token_uid
        String channel = item.optString("rtc_channel");

        String token = item.optString("rtc_token");

        int tokenUid = item.optInt("rtc_token_uid", 0);

        long heat = item.optLong("heat", 0L);
        long viewerCount = ViewerCountParser.getViewerCount(item);

        // is_live / isLive，缺省 true
        boolean isLive = true;
        if (item.has("is_live")) {
            isLive = item.optBoolean("is_live");
        } else if (item.has("isLive")) {
            isLive = item.optBoolean("isLive");
        }

        int statusInt = LiveStatusUtils.resolveStatus(item);

        // live_kind 缺省时用 liveKind
        String liveKindRaw = item.optString("live_kind", item.optString("liveKind"));

        // show_status / showStatus，缺省 0
        int showStatus = item.optInt("show_status", item.optInt("showStatus", 0));

        return new LiveFeedRoom(roomId, title, resolvedCover, hostName, hostAvatar, rtcHostUid, channel, token, tokenUid, heat, viewerCount, isLive, statusInt, liveKindRaw, showStatus);
    }

    /**
     * Reads an int from a field that may hold an Integer, another Number or a numeric string. It
     * returns 0 when the key is missing, JSON null, unparsable or of any other type.
     */
    public static int getIntField(String key, JSONObject json) {
        Object value;
        long result;
        if (!json.has(key)) {
            return 0;
        }
        if (json.isNull(key)) {
            return 0;
        }

        value = json.opt(key);
        if (value == null) {
            return 0;
        }

        // An Integer is returned as it is, so -3 comes back as -3. Only the Long, Number and
        // String paths go through the range check below.
        if (value instanceof Integer) {
            int intNum = ((Number) value).intValue();
            return intNum;
        }

        if (value instanceof Long) {
            result = ((Number) value).longValue();
        } else if (value instanceof Number) {
            // Other Number types are truncated by longValue, so 12.7 becomes 12.
            result = ((Number) value).longValue();
        } else if (value instanceof String) {
            Long parsed = NumberParser.parseLong((String) value);
            if (parsed == null) {
                return 0;
            }
            result = parsed.longValue();
        } else {
            return 0;
        }

        // 裁剪到 [0, Integer.MAX_VALUE]，超界返回 0
        if (0 <= result && result < 2147483648L) {
            // Only values from 0 to Integer.MAX_VALUE survive. For example, "3000000000" parses
            // but becomes 0, and so does -1L.
            return (int) result;
        }
        return 0;
    }

    /** Discover feed GET /room/api/v1/discover/feed，page_size=20；无 pool_token。 */
    public static RecommendPage fetchDiscoverFeed(int page) {
        // Same shape as fetchFollowRecommend, against the discover/feed endpoint.
        try {
            JSONObject params = new JSONObject()
                    // page, page_size=20
                    .put("page", page)
                    .put("page_size", PAGE_SIZE);

            // GET discover/feed，data.list 为直播间
            JSONObject envelope = AuthManager.requestWithDefaults(SdkRuntime.getAuth(), "GET", "/room/api/v1/discover/feed", params, null, 24);
            int code = envelope.optInt("code", -1);

            if (code != 0) {
                // code!=0 -> empty page
                LiveSdkLog.logWarning("LiveFeedRepo", "discover/feed failed code=" + code + " msg=" + envelope.optString("message"), null);
                return new RecommendPage(EmptyPool.INSTANCE, "", page, false);
            }

            JSONObject data = envelope.optJSONObject("data");
            if (data == null) {
                return new RecommendPage(EmptyPool.INSTANCE, "", page, false);
            }

            JSONArray listArray = data.optJSONArray("list");
            if (listArray == null) {
                return new RecommendPage(EmptyPool.INSTANCE, "", page, false);
            }

            ArrayList<LiveFeedRoom> rooms = new ArrayList<>(listArray.length());
            for (int i = 0; i < listArray.length(); i++) {
                JSONObject item = listArray.optJSONObject(i);
                if (item != null) {
                    LiveFeedRoom room = parseRoom(item);
                    if (room != null) {
                        rooms.add(room);
                    }
                }
            }

            // has_more 优先；缺省时 list 满 20 视作可能有下一页
            boolean hasMore;
            if (data.has("has_more")) {
                hasMore = data.optBoolean("has_more");
            } else {
                hasMore = rooms.size() >= PAGE_SIZE;
            }

            LiveSdkLog.logInfo("LiveFeedRepo", "discover/feed page=" + page + " size=" + rooms.size() + " hasMore=" + hasMore);
            return new RecommendPage(rooms, "", page, hasMore);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as RuntimeException at each call, so callers need
        // no throws clause. The RuntimeException return type exists only so callers can write
        // "throw sneakyThrow(e)".
        throw (T) thrown;
    }

    /** The page fetchers under the names the feed's paging coroutines use. */
    public static RecommendPage getRecommend(int page, String poolToken) {
        return fetchRecommend(page, poolToken);
    }

    public static RecommendPage getDiscoverFeed(int page) {
        return fetchDiscoverFeed(page);
    }

    public static RecommendPage getFollowRecommend(int page) {
        return fetchFollowRecommend(page);
    }

    public static RecommendPage getFollowing(int page) {
        return fetchFollowing(page);
    }
}
