package app.player;

import live.rtc.RtcController;
import sdk.runtime.SdkRuntime;

/**
 * Queries about the pages the player is preparing.
 */
public final class PlayerPages {

    private PlayerPages() {
    }

    public static final class RoomPrepared {

        private RoomPrepared() {
        }

        /**
         * True when roomId is the RTC primary room and its session is up, so the room is already
         * prepared for entering.
         */
        public static boolean isPrimaryRoom(String roomId) {
            RtcController rtc = SdkRuntime.getRtc();
            return roomId != null && roomId.equals(rtc.roomId) && rtc.sessionActive;
        }
    }
}
