// Stand-in for androidx.security.crypto.MasterKey (AndroidX; not served as a jar).
package androidx.security.crypto;

public final class MasterKey {
    private final String alias;
    private final KeyScheme keyScheme;

    public MasterKey(String alias, KeyScheme keyScheme) {
        this.alias = alias;
        this.keyScheme = keyScheme;
    }

    public String getKeyAlias() {
        return alias;
    }

    public enum KeyScheme {
        AES256_GCM
    }
}
