package bootstrap;

import org.json.JSONObject;

import common.JsLiteralKt;

/**
 * JSON text of an object for embedding in a script.
 */
public final class JsonText {
    private JsonText() {
    }

    public static String toJson(JSONObject json) {
        return JsLiteralKt.toJsLiteral(json);
    }
}
