// Stand-in for the CameraX scheduled stage handle (active while its work runs).
package tasks;

public final class StageHandle {
    public boolean active;

    public boolean isActive() {
        return active;
    }
}
