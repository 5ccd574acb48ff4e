package G6;

import okhttp3.HttpUrl;

/**
 * Short name for okhttp3.HttpUrl.Companion.
 */
public final class b_2 {
    private b_2() {
    }

    /**
     * Percent-encodes input[pos, limit) for a query component, as HttpUrl.Builder's
     * addQueryParameter does (a '+' becomes "%2B"). Bits 1 and 2 of mask select the defaults 0
     * and input.length() for pos and limit.
     */
    public static String b(String input, int pos, int limit, String encodeSet, int mask) {
        int start = (mask & 1) != 0 ? 0 : pos;
        int end = (mask & 2) != 0 ? input.length() : limit;
        return HttpUrl.Companion.canonicalize$okhttp(input, start, end, encodeSet, false, false, true, false, null);
    }
}
