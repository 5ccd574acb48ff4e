// Stand-in for androidx.collection's SimpleArrayMap under its obfuscated name (not served as a jar).
package X;

import java.util.LinkedHashMap;

public class l_2<K, V> {
    /**
     * A LinkedHashMap keeps insertion order, unlike SimpleArrayMap's hash-sorted arrays.
     */
    private final LinkedHashMap<K, V> map;

    public l_2(int capacity) {
        this.map = new LinkedHashMap<>(Math.max(capacity, 0));
    }

    public V get(Object key) {
        return map.get(key);
    }

    public V put(K key, V value) {
        return map.put(key, value);
    }

    public V remove(Object key) {
        return map.remove(key);
    }

    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    public int size() {
        return map.size();
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public void clear() {
        map.clear();
    }
}
