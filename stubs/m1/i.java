// Stand-in for a Media3 holder (obfuscated) whose a value is wrapped into a one-element list.
package m1;

public final class i {
    public final Object a;

    public i(Object a) {
        this.a = a;
    }
}
