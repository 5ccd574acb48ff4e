/*
 * Parses manifest JSON text into a ManifestInfo. The version is required, while the name, version
 * code and entry page fall back to defaults.
 */
package app.bootstrap;

import manifest.ManifestInfo;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ManifestParser {

    public static ManifestInfo parse(String text) {
        try {
            JSONObject json = new JSONObject(text);
            // A missing name becomes live-h5, and optString turns a present non-string value into
            // its text.
            String name = json.optString("name", "live-h5");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "optString(...)");
            // optString gives the empty string for a missing key, so an absent version also fails
            // the blank check below.
            String version = json.optString("version");
            // A blank version is fatal, while every other field falls back to a
            // default.
            if (kotlin.text.StringsKt.isBlank(version)) {
                throw new IllegalStateException("manifest missing version");
            }
            // A non-numeric or absent version_code yields 0, and negatives such as -5 are raised
            // to 0.
            long versionCode = json.optLong("version_code", 0L);
            if (versionCode < 0) {
                versionCode = 0;
            }
            String entry = json.optString("entry", "index.html");
            // A blank entry also becomes index.html.
            if (kotlin.text.StringsKt.isBlank(entry)) {
                entry = "index.html";
            }
            return new ManifestInfo(versionCode, name, version, entry);
        } catch (JSONException e) {
            // Malformed JSON escapes as the original JSONException, unchecked; the
            // IllegalStateException above is not caught here.
            throw sneakyThrow(e);
        }
    }

    /* Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
