// Stand-in for a CameraX state value handed to an observer (obfuscated).
package I;

public final class u_2 {
}
