// Stand-in for the request future token that CameraX camera2 RequestMonitor keeps in its request list (obfuscated).
package Y3;

public interface b_2 {
}
