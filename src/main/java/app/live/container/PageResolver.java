package app.live.container;

import java.util.Locale;

public final class PageResolver {

    public static String normalizePage(String q) {
        // Locale.ROOT keeps the lowercasing independent of the device locale.
        String lowerCase = w6.e_2.G(q).toString().toLowerCase(Locale.ROOT);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        String withoutFragment = w6.e_2.w(lowerCase, "#");
        String page = w6.e_2.H(w6.e_2.D(withoutFragment, '?', withoutFragment), '/');
        // An empty page string is reported as "home".
        return page.length() == 0 ? "home" : page;
    }

    public static ReturnKind resolveReturnKind(ContainerPage containerPage, String currentPage, boolean preferSecondary, boolean hasPrimaryStack) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(containerPage, "entryPage");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentPage, "currentPage");
        // preferSecondary or hasPrimaryStack always forces SECONDARY. Otherwise PRIMARY is
        // returned only when both pages normalize to the same string.
        return (preferSecondary || hasPrimaryStack) ? ReturnKind.SECONDARY : normalizePage(containerPage.getPath()).equals(normalizePage(currentPage)) ? ReturnKind.PRIMARY : ReturnKind.SECONDARY;
    }
}
