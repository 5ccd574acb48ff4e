package cache;

import java.util.LinkedHashSet;

/**
 * Insertion-ordered set of recently seen message keys. Callers lock the cache itself around
 * reads and writes and evict the oldest keys once it grows past their limit.
 */
public final class DedupCache {
    public final int kind;
    public final LinkedHashSet<String> keys = new LinkedHashSet<>();

    public DedupCache(int kind) {
        this.kind = kind;
    }
}
