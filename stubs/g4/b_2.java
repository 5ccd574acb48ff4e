// Stand-in for Tink's KeySerializer (obfuscated name): a is its keyClass.
package g4;

public class b_2 {
    public final Class a;

    public b_2(Class keyClass) {
        this.a = keyClass;
    }
}
