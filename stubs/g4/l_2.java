// Stand-in for Tink's ParametersSerializer (obfuscated name): a is its parametersClass.
package g4;

public class l_2 {
    public final Class a;

    public l_2(Class parametersClass) {
        this.a = parametersClass;
    }
}
