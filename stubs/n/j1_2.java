// Stand-in for Tink's SecretBytes (obfuscated name): b holds the key material as n4.a_2 bytes.
package n;

public final class j1_2 {
    public final Object b;

    public j1_2(Object b) {
        this.b = b;
    }
}
