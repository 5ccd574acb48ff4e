package live.state;

/**
 * Video mask requests for one room, kept by RtcController as viewState. Each join path sets its
 * own flag; a request for another room clears both flags before it is applied.
 */
public final class FlagState {

    /**
     * Room the two flags belong to, or null when no mask was ever requested.
     */
    public String roomId;

    /**
     * Masked by the ticket (paid access) path.
     */
    public boolean ticketMasked;

    /**
     * Masked by the app access path.
     */
    public boolean appAccessMasked;
}
