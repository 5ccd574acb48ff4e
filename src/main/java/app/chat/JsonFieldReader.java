package app.chat;

import org.json.JSONObject;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import intrinsics.Intrinsics;

/**
 * Reads a string field from json by key. All three kinds behave the same.
 */
public final class JsonFieldReader extends Lambda implements Function1 {
    public final int kind;
    public final JSONObject json;

    public JsonFieldReader(int kind, JSONObject json) {
        super(1);
        this.kind = kind;
        this.json = json;
    }

    @Override
    public final Object invoke(Object key) {
        switch (kind) {
            case 0:
                String paramKey = (String) key;
                Intrinsics.checkParameter(paramKey, "it");
                // optString yields an empty string for a missing key, not null.
                return json.optString(paramKey);
            case 1:
                String paramKey2 = (String) key;
                Intrinsics.checkParameter(paramKey2, "it");
                return json.optString(paramKey2);
            default:
                String paramKey3 = (String) key;
                Intrinsics.checkParameter(paramKey3, "it");
                return json.optString(paramKey3);
        }
    }

    /**
     * The first of keys whose value is present, not JSON null and not blank, as text; null when
     * none is.
     */
    public static String firstString(JSONObject json, String... keys) {
        for (String key : keys) {
            Object value = json.opt(key);
            if (value == null || JSONObject.NULL.equals(value)) {
                continue;
            }
            String text = value.toString();
            if (!text.trim().isEmpty()) {
                return text;
            }
        }
        return null;
    }

    /**
     * The first of keys whose value is a number or a whole-number string, as an int; null when
     * none is.
     */
    public static Integer firstInt(JSONObject json, String... keys) {
        for (String key : keys) {
            Object value = json.opt(key);
            if (value instanceof Number) {
                return ((Number) value).intValue();
            }
            if (value instanceof String) {
                try {
                    return Integer.valueOf(((String) value).trim());
                } catch (NumberFormatException ignored) {
                    // not a whole number; try the next key
                }
            }
        }
        return null;
    }
}
