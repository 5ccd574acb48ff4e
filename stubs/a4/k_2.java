// Stand-in for Tink's AesCtrHmacAeadParameters (obfuscated name): b AES key size, c HMAC key size, e variant.
package a4;

public final class k_2 {
    public final int b;
    public final int c;
    public final j e;

    public k_2(int aesKeySize, int hmacKeySize, j variant) {
        this.b = aesKeySize;
        this.c = hmacKeySize;
        this.e = variant;
    }
}
