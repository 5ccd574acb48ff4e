// Stand-in for the record plug-in's permission result callback (obfuscated) wrapping a Flutter result.
package M4;

public final class a_2 {
    public final Object result;

    public a_2(Object result) {
        this.result = result;
    }
}
