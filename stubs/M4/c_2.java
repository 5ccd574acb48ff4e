// Stand-in for the record plug-in's stop callback (obfuscated) wrapping a Flutter result.
package M4;

public final class c_2 {
    public final Object result;
    public final int kind;

    public c_2(Object result, int kind) {
        this.result = result;
        this.kind = kind;
    }
}
