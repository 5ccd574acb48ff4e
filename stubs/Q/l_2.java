// Stand-in for a CameraX camera2 interop config entry (obfuscated).
package Q;

public final class l_2 {
}
