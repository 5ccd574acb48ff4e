package app.bootstrap;

import app.domain.ClientDomainsResponse;

public abstract class FreshnessChecker {
    // Fresh when fetched less than a day ago and not past expiresAt (seconds; 0 means no expiry).
    public static boolean isFresh(ClientDomainsResponse source, long lastFetch, long now) {
        // Both times are in milliseconds and expiresAt is in seconds. A clock that went backwards,
        // lastFetch 0, or a negative expiresAt all count as stale.
        return lastFetch > 0L
                && now >= lastFetch
                && now - lastFetch < 86_400_000L
                && source.expiresAt >= 0L
                && (source.expiresAt == 0L || source.expiresAt > now / 1000L);
    }
}
