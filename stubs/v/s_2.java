// Stand-in for a CameraX camera2 device state callback wrapper (obfuscated) holding the wrapped callback in b.
package v;

public class s_2 {
    public final Object b;

    public s_2(Object b) {
        this.b = b;
    }
}
