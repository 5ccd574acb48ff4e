/*
 * Reads a wallet balance field as a long, accepting a JSON number or a numeric string and throwing
 * IllegalArgumentException otherwise.
 */
package app.live.container;

import org.json.JSONObject;

import kotlin.text.StringsKt;
import util.ErrorThrower;

public final class WalletBalanceParser {
    public static final long parseBalance(String field, JSONObject data) {
        Object value = data.opt(field);
        Long l = null;
        if (value instanceof Number) {
            // Fractional numbers are truncated, so 12.9 becomes 12.
            l = Long.valueOf(((Number) value).longValue());
        } else if (value instanceof String) {
            // Whitespace is trimmed first, so " 42 " gives 42, while "4.5" or an absent field ends
            // in the throw below.
            l = StringsKt.toLongOrNull(StringsKt.trim((CharSequence) value).toString());
        }
        if (l != null) {
            return l.longValue();
        }
        throw new IllegalArgumentException(ErrorThrower.format("wallet balance field '", field, "' is missing or invalid").toString());
    }
}
