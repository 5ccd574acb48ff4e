package nav;

/**
 * The controller's reference to the LiveRoomCoordinator that drives it.
 */
public class NavRef {
    public final Object coordinator;

    public NavRef(Object coordinator) {
        this.coordinator = coordinator;
    }
}
