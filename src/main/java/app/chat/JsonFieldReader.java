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
}
