/*
 * Decides whether a page name may be shown. Names are trimmed and lowercased with Locale.ROOT,
 * then checked against a fixed hidden set, with following let through only when the flag is on.
 */
package app.live.container;

import java.util.Locale;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class PageAccessPolicy {
    public static final Set hiddenPages = SetsKt.setOf("profile", "edit-profile", "edit-nickname", "following", "level", "consumption", "recharge", "exchange", "recharge-records", "exchange-records");

    public static boolean allowsPage(String page, boolean followingEnabled) {
        Intrinsics.checkNotNullParameter(page, "page");
        String lowerCase = StringsKt.trim((CharSequence) page).toString().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // For example, " Following " passes here when followingEnabled is true; with false it
        // falls to the set and is denied.
        if (lowerCase.equals("following") && followingEnabled) {
            return true;
        }
        return !hiddenPages.contains(lowerCase);
    }
}
