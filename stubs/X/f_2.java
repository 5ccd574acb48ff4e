// Stand-in for androidx.collection's ArrayMap under its obfuscated name (not served as a jar).
package X;

public class f_2<K, V> extends l_2<K, V> {
    public f_2(int capacity) {
        super(capacity);
    }
}
