// Stand-in for a CameraX holder (obfuscated) whose c slot receives posted indexed values.
package C;

public class l0_2 {
    public Object c;

    public l0_2(Object c) {
        this.c = c;
    }
}
