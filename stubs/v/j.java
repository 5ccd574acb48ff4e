// Stand-in for a CameraX camera2 capture callback wrapper (obfuscated) holding the wrapped callback in b.
package v;

public class j {
    public final Object b;

    public j(Object b) {
        this.b = b;
    }
}
