package auth;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the session object injected into the page as window.__LIVE_SESSION__.
 */
public final class SessionJsonBuilder {
    private SessionJsonBuilder() {
    }

    /**
     * A copy of the page config (auth state plus container fields) taken when the script is built,
     * so changes made to the config afterwards do not reach the injected session. Null values are
     * left out.
     */
    public static JSONObject build(JSONObject config) {
        JSONObject session = new JSONObject();
        Iterator<String> keys = config.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = config.opt(key);
            if (value == null || value == JSONObject.NULL) {
                continue;
            }
            try {
                session.put(key, value);
            } catch (JSONException e) {
                // put only rejects a null key or a non-finite number, neither of which a parsed
                // or built JSONObject holds.
                throw new IllegalStateException(e);
            }
        }
        return session;
    }
}
