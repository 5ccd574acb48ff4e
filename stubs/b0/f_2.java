// Stand-in for androidx.core's Pools.SimplePool under its obfuscated name (not served as a jar).
package b0;

public class f_2<T> {
    private final Object[] pool;
    private int poolSize;

    public f_2(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.pool = new Object[maxPoolSize];
    }

    /** An instance from the pool, or null when it is empty. */
    @SuppressWarnings("unchecked")
    public T acquire() {
        if (poolSize == 0) {
            return null;
        }
        int last = --poolSize;
        T instance = (T) pool[last];
        pool[last] = null;
        return instance;
    }

    /** Puts the instance back; false when the pool is full. */
    public boolean release(T instance) {
        for (int j = 0; j < poolSize; j++) {
            if (pool[j] == instance) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        if (poolSize < pool.length) {
            pool[poolSize++] = instance;
            return true;
        }
        return false;
    }
}
