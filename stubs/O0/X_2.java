// Stand-in for a Media3 track group (obfuscated) whose c value is read by a mapping function.
package O0;

public final class X_2 {
    public final Object c;

    public X_2(Object c) {
        this.c = c;
    }
}
