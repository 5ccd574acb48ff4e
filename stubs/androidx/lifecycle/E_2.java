// Stand-in for androidx.lifecycle's Observer under its obfuscated name (AndroidX; not served as a jar).
package androidx.lifecycle;

public interface E_2 {
    void onChanged(Object value);
}
