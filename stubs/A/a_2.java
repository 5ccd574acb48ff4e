// Stand-in for CameraX core.concurrent.CameraCoordinator (obfuscated).
package A;

public final class a_2 {
}
