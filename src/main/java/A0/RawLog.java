package A0;

/**
 * A sink for one trace line; RtcRoomManager.eventLog.
 */
public interface RawLog {

    void invoke(String line);
}
