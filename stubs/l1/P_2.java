// Stand-in for a Media3 source event holder (obfuscated) whose b value must be set.
package l1;

public final class P_2 {
    public final Object b;

    public P_2(Object b) {
        this.b = b;
    }
}
