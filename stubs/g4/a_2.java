// Stand-in for Tink's KeyParser (obfuscated name): a is its objectIdentifier.
package g4;

public class a_2 {
    public final Object a;

    public a_2(Object objectIdentifier) {
        this.a = objectIdentifier;
    }
}
