package sdk.runtime;

/**
 * Handle of a room join begun with SdkRuntime.beginRoomJoin: the IM room intent ticket the enter
 * carries.
 */
public final class ExitAction {
    public final ImRoomIntentTicket ticket;

    public ExitAction(ImRoomIntentTicket ticket) {
        this.ticket = ticket;
    }
}
