/*
 * Holds a base URL and two longs, generation and networkEpoch, in final fields. equals and
 * hashCode cover all three fields. basePath gives the value executeWithRetry compares to decide
 * whether a re-resolved endpoint is different.
 */
package app.api;

import C.SharedHelpers;

import G6.r_2;


public final class ApiEndpoint {
    public final String baseUrl;
    public final long generation;
    public final long networkEpoch;

    /**
     * The two longs come before the URL in the argument order; the fallback in resolveEndpoint
     * passes 0 and 0.
     */
    public ApiEndpoint(long generation, long networkEpoch, String baseUrl) {
        this.baseUrl = baseUrl;
        this.generation = generation;
        this.networkEpoch = networkEpoch;
    }

    // Root of the base URL, without a trailing slash.
    public final String basePath() {
        String url = this.baseUrl;
        r_2 parser = new r_2();
        parser.d(null, url);
        r_2 urlBuilder = parser.a().f();
        if (!kotlin.text.StringsKt.startsWith("/", "/", false)) {
            throw new IllegalArgumentException("unexpected encodedPath: ".concat("/"));
        }
        urlBuilder.f(0, 1, "/");
        urlBuilder.g = null;
        urlBuilder.h = null;
        // executeWithRetry retries only when this value differs between the failed endpoint and
        // the newly resolved one.
        return kotlin.text.StringsKt.trimEnd(urlBuilder.a().h, '/');
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApiEndpoint)) {
            return false;
        }
        ApiEndpoint endpoint = (ApiEndpoint) other;
        // Endpoints with equal URLs but a different generation or networkEpoch are unequal.
        if (!baseUrl.equals(endpoint.baseUrl)) {
            return false;
        }
        if (generation != endpoint.generation) {
            return false;
        }
        return networkEpoch == endpoint.networkEpoch;
    }

    @Override
    public final int hashCode() {
        int result = baseUrl.hashCode() * 31;
        int mixed = SharedHelpers.mixLongHash(generation, result, 31);
        return Long.hashCode(networkEpoch) + mixed;
    }

    @Override
    public final String toString() {
        return SharedHelpers.appendLongWithSuffix(new StringBuilder("ApiEndpoint(baseUrl=").append(baseUrl)
                .append(", generation=").append(generation).append(", networkEpoch="), networkEpoch, ')');
    }
}
