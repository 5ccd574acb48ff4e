// Stand-in for Tink's HmacParameters (obfuscated name).
package h4;

public final class l_2 {
    public final int keySizeBytes;
    public final int tagSizeBytes;
    public final c_2 variant;
    public final c_2 hashType;

    /**
     * No size checks here, unlike Tink's builder.
     */
    public l_2(int keySizeBytes, int tagSizeBytes, c_2 variant, c_2 hashType) {
        this.keySizeBytes = keySizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.variant = variant;
        this.hashType = hashType;
    }
}
