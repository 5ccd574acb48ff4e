// Stand-in for Tink's AesCtrHmacAeadKey (obfuscated name).
package a4;

public final class f_2 {
}
