package app.bootstrap;


public abstract class AssetUrlResolver {
    public static String resolveAssetPath(String source) {
        String trimmedUrl = kotlin.text.StringsKt.trim(source).toString();
        if (kotlin.text.StringsKt.startsWith(trimmedUrl, "asset://", false)) {
            String removePrefix = kotlin.text.StringsKt.removePrefix(trimmedUrl, "asset://");
            return kotlin.text.StringsKt.trim(removePrefix, '/');
        }
        if (kotlin.text.StringsKt.startsWith(trimmedUrl, "assets://", false)) {
            String removePrefix2 = kotlin.text.StringsKt.removePrefix(trimmedUrl, "assets://");
            return kotlin.text.StringsKt.trim(removePrefix2, '/');
        }
        // Any other scheme or any absolute path is rejected. A bare relative name is kept only
        // when it ends in .svga or .mp4, compared ignoring case.
        if (kotlin.text.StringsKt.contains(trimmedUrl, "://", false) || kotlin.text.StringsKt.startsWith(trimmedUrl, "/", false)) {
            return null;
        }
        if (kotlin.text.StringsKt.endsWith(trimmedUrl, ".svga", true) || kotlin.text.StringsKt.endsWith(trimmedUrl, ".mp4", true)) {
            return trimmedUrl;
        }
        return null;
    }
}
