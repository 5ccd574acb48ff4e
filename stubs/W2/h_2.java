// Stand-in for a CameraX value (obfuscated) handed to an indexed receiver.
package W2;

public class h_2 {
}
