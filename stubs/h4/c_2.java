// Stand-in for Tink's HmacParameters named constants (obfuscated name): g..k are SHA1..SHA512.
package h4;

public final class c_2 {
    public static final c_2 g = new c_2("SHA1");
    public static final c_2 h = new c_2("SHA224");
    public static final c_2 i = new c_2("SHA256");
    public static final c_2 j = new c_2("SHA384");
    public static final c_2 k = new c_2("SHA512");

    public final String name;

    public c_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
