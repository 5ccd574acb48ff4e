// Stand-in for CameraX core.impl.CameraRepository (obfuscated).
package I;

public final class J_2 {
}
