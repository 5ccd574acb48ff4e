// Stand-in for Tink's AesCtrHmacAeadParameters.Variant (obfuscated name): h TINK, i CRUNCHY, j NO_PREFIX.
package a4;

public final class j {
    public static final j h = new j("TINK");
    public static final j i = new j("CRUNCHY");
    public static final j j = new j("NO_PREFIX");

    public final String name;

    private j(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
