// Stand-in for a CameraX surface processor node input (obfuscated).
package D5;

public final class L_2 {
}
