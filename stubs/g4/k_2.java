// Stand-in for Tink's ParametersParser (obfuscated name): a is its objectIdentifier.
package g4;

public class k_2 {
    public final Object a;

    public k_2(Object objectIdentifier) {
        this.a = objectIdentifier;
    }
}
