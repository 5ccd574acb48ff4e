/*
 * Reduces page routes to a bare lowercase name and chooses whether a return from the container
 * takes the primary or secondary route.
 */
package app.live.container;

import java.util.Locale;

public final class PageResolver {

    /**
     * For example, " /Recharge?host=1#x " is trimmed and lowercased, loses "#x" and "?host=1", and
     * has its slashes trimmed to give "recharge". Both "/" and "" give "home".
     */
    public static String normalizePage(String q) {
        String lowerCase = kotlin.text.StringsKt.trim(q).toString().toLowerCase(Locale.ROOT);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        String withoutFragment = kotlin.text.StringsKt.substringBefore(lowerCase, "#", lowerCase);
        String page = kotlin.text.StringsKt.trim(kotlin.text.StringsKt.substringBefore(withoutFragment, '?', withoutFragment), '/');
        return page.length() == 0 ? "home" : page;
    }

    /**
     * PRIMARY comes only when neither flag is set and the normalized entry path equals the
     * normalized currentPage. For example, HOME against "/?a=1" gives "home" on both sides, so the
     * result is PRIMARY.
     */
    public static ReturnKind resolveReturnKind(ContainerPage containerPage, String currentPage, boolean preferSecondary, boolean hasPrimaryStack) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(containerPage, "entryPage");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentPage, "currentPage");
        return (preferSecondary || hasPrimaryStack) ? ReturnKind.SECONDARY : normalizePage(containerPage.getPath()).equals(normalizePage(currentPage)) ? ReturnKind.PRIMARY : ReturnKind.SECONDARY;
    }
}
