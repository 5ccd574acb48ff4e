// Stand-in for CameraX UseCaseAttachState.UseCaseAttachInfo.
package session;

public final class UseCaseState {
    public boolean attached;
    public boolean active;
}
