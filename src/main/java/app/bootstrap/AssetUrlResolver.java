package app.bootstrap;

import w6.StringPredicatesKt;
import w6.StringUtils;

public abstract class AssetUrlResolver {
    public static String resolveAssetPath(String source) {
        String trimmedUrl = StringUtils.trim(source).toString();
        if (StringPredicatesKt.startsWith(trimmedUrl, "asset://", false)) {
            String removePrefix = StringUtils.removePrefix(trimmedUrl, "asset://");
            return StringUtils.trimChar(removePrefix, '/');
        }
        if (StringPredicatesKt.startsWith(trimmedUrl, "assets://", false)) {
            String removePrefix2 = StringUtils.removePrefix(trimmedUrl, "assets://");
            return StringUtils.trimChar(removePrefix2, '/');
        }
        if (StringUtils.contains(trimmedUrl, "://", false) || StringPredicatesKt.startsWith(trimmedUrl, "/", false)) {
            return null;
        }
        if (StringPredicatesKt.endsWith(trimmedUrl, ".svga", true) || StringPredicatesKt.endsWith(trimmedUrl, ".mp4", true)) {
            return trimmedUrl;
        }
        return null;
    }
}
