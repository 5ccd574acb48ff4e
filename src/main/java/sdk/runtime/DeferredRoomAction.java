package sdk.runtime;

/**
 * A room-related action held until it can run (for example a room join waiting for the network or
 * the IM connection).
 */
public interface DeferredRoomAction extends Runnable {
}
