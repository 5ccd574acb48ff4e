// Stand-in for CameraX core.SurfaceOutput (obfuscated).
package C;

public final class t0_2 {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
