/*
 * Turns a JSON array of room objects into LiveFeedRoom instances, reading each field under its
 * snake_case key and, for several fields, under a camelCase fallback. Entries that are not objects
 * or have no usable room id are dropped, so the result can be shorter than the input. Image URLs
 * pass through the SDK's domain router. The host RTC uid is read through getIntField, which turns
 * strings, other numbers and out-of-range values into an int.
 */
package app.bootstrap;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import sdk.runtime.SdkRuntime;
import live.feed.LiveFeedRoom;
import text.IntParser;
import text.StringUtils;

/**
 * 房间解析工具。
 *
 * 说明：主播 RTC uid 依次读取 rtc_host_uid 与 host_rtc_uid 两种字段。
 */
public abstract class RoomJsonParser {
    /**
     * 将直播房间 JSON 数组解析为对象列表。
     *
     * @param rooms 直播房间 JSON 数组。
     * @return 解析后的直播房间列表。
     */
    public static ArrayList<LiveFeedRoom> parseRooms(JSONArray rooms) {
        // Capacity matches the input length, which is an upper bound because skipped entries add
        // nothing.
        ArrayList<LiveFeedRoom> out = new ArrayList<>(rooms.length());
        for (int i = 0, n = rooms.length(); i < n; i++) {
            JSONObject roomObj = rooms.optJSONObject(i);
            if (roomObj == null) {
                continue;
            }
            // A positive numeric room_id wins, so 42 gives "42"; zero, negatives or unreadable
            // values fall back to the string room_id and then to roomId, with blank strings
            // treated as missing.
            Long numericRoomId = roomObj.optLong("room_id", 0L);
            if (numericRoomId <= 0) {
                numericRoomId = null;
            }
            String roomId = numericRoomId != null ? numericRoomId.toString() : null;
            if (roomId == null) {
                roomId = roomObj.optString("room_id");
                if (StringUtils.isBlank(roomId)) {
                    roomId = null;
                }
                if (roomId == null) {
                    roomId = roomObj.optString("roomId");
                    if (StringUtils.isBlank(roomId)) {
                        roomId = null;
                    }
                }
            }
            if (roomId == null) {
                continue;
            }
            String title = roomObj.optString("title");
            String cover = SdkRuntime.getDomainRouter().resolveResourceUrl(
                    roomObj.optString("cover")
            );
            String hostName = roomObj.optString("nickname");
            if (StringUtils.isBlank(hostName)) {
                hostName = roomObj.optString("hostName");
            }
            String hostAvatar = SdkRuntime.getDomainRouter().resolveResourceUrl(
                    roomObj.optString("avatar")
            );
            Integer hostUid = getIntField("rtc_host_uid", roomObj);
            // Values of 0 or below count as absent, so host_rtc_uid is consulted; if both keys are
            // missing, rtcUid ends up 0.
            if (hostUid <= 0) {
                hostUid = null;
            }
            int rtcUid = hostUid != null
                    ? hostUid
                    : getIntField("host_rtc_uid", roomObj);
            String rtcChannel = roomObj.optString("rtc_channel");
            String rtcToken = roomObj.optString("rtc_token");
            int rtcTokenUid = roomObj.optInt("rtc_token_uid", 0);
            long heat = roomObj.optLong("heat", 0);
            long viewerCount = ViewerCountParser.getViewerCount(roomObj);
            // isLive defaults to true only when neither key is present; a key that is present with
            // a non-boolean value yields optBoolean's false.
            boolean isLive = roomObj.has("is_live")
                    ? roomObj.optBoolean("is_live")
                    : roomObj.has("isLive")
                    ? roomObj.optBoolean("isLive")
                    : true;
            int showStatus = LiveStatusUtils.resolveStatus(roomObj);
            // The camelCase fallback is used only when the snake_case key is absent, and an empty
            // string results when both are absent.
            String liveKind = roomObj.optString("live_kind", roomObj.optString("liveKind"));
            // This is the raw show_status or showStatus, default 0, kept apart from the resolved
            // showStatus above.
            int actualShowStatus = roomObj.optInt("show_status", roomObj.optInt("showStatus", 0));
            out.add(new LiveFeedRoom(
                    roomId,
                    title,
                    cover,
                    hostName,
                    hostAvatar,
                    rtcUid,
                    rtcChannel,
                    rtcToken,
                    rtcTokenUid,
                    heat,
                    viewerCount,
                    isLive,
                    showStatus,
                    liveKind,
                    actualShowStatus
            ));
        }
        return out;
    }

    /**
     * 从 JSON 对象中读取整数字段，兼容字符串、数字和空值。
     *
     * @param key 字段名。
     * @param obj 原始 JSON 对象。
     * @return 解析后的整数值；Integer 原样返回，其他类型缺失或超出 0..Integer.MAX_VALUE 时返回 0。
     */
    public static int getIntField(String key, JSONObject obj) {
        if (!obj.has(key) || obj.isNull(key)) {
            return 0;
        }
        Object raw = obj.opt(key);
        if (raw == null) {
            return 0;
        }
        if (raw instanceof Integer) {
            return (Integer) raw;
        }
        long longValue;
        if (raw instanceof Long) {
            longValue = (Long) raw;
        } else if (raw instanceof Number) {
            // Other numbers are truncated, so 12.9 becomes 12.
            longValue = ((Number) raw).longValue();
        } else if (raw instanceof String) {
            Long parsed = IntParser.toLongOrNull((String) raw);
            if (parsed == null) {
                return 0;
            }
            longValue = parsed;
        } else {
            return 0;
        }
        // Values outside 0..Integer.MAX_VALUE, such as -5 or 3000000000, give 0 rather than a
        // wrapped int.
        if (longValue < 0 || longValue > Integer.MAX_VALUE) {
            return 0;
        }
        return (int) longValue;
    }
}
