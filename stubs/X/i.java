// Stand-in for androidx.collection's LongSparseArray under its obfuscated name (not served as a jar).
package X;

import java.util.TreeMap;

public class i<E> {
    private final TreeMap<Long, E> values = new TreeMap<>();

    public i() {
    }

    public E get(long key) {
        return values.get(key);
    }

    public void put(long key, E value) {
        values.put(key, value);
    }

    public void remove(long key) {
        values.remove(key);
    }

    public int size() {
        return values.size();
    }

    public void clear() {
        values.clear();
    }
}
