/*
 * Records a per-room audio mute request on an RtcController and then reapplies the controller's
 * remote audio gate. A kind of 0 writes the app-access mute room (appAccessRoomId), and any other
 * kind writes the ticket mute room (accessRoomId) by the same rules. A request naming a room other
 * than the controller's current one is logged and dropped, so it leaves the current room's mute
 * state alone.
 */
package live.rtc;

import android.util.Log;

import app.bootstrap.AppState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class AudioMuteTask extends Lambda implements Function0 {
    // 0: app access audio mute, otherwise ticket audio mute
    public final int kind;
    public final RtcController controller;
    public final String roomId;
    public final boolean muted;

    /**
     * Argument order differs from field order: the string is the room, the boolean is the mute
     * flag and the int selects the branch.
     */
    public AudioMuteTask(String str, RtcController session, boolean z, int i) {
        super(0);
        this.kind = i;
        this.roomId = str;
        this.controller = session;
        this.muted = z;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A request counts as stale only when it and the controller both name a room and
                // the two differ, so a blank request room or no current room always passes.
                if (!StringsKt.isBlank(this.roomId) && this.controller.roomId != null && !Intrinsics.areEqual(this.controller.roomId, this.roomId)) {
                    String message = "appAccessAudioMute ignored stale room=" + this.roomId + " current=" + (this.controller.roomId != null ? this.controller.roomId : "");
                    if (AppState.initialized) {
                        Log.i("LiveSDK.RTC", message);
                    }
                } else {
                    if (this.muted) {
                        // A blank request mutes the controller's current room, for example request
                        // "" with current "r1" stores "r1"; if no room is current this stores
                        // null.
                        this.controller.appAccessRoomId = StringsKt.isBlank(this.roomId) ? this.controller.roomId : this.roomId;
                    } else if (!StringsKt.isBlank(this.roomId)) {
                        // Unmuting a named room clears the mark only if it is unset or belongs to
                        // that same room, so unmuting "r1" keeps a mark held for "r2".
                        if (this.controller.appAccessRoomId == null || Intrinsics.areEqual(this.controller.appAccessRoomId, this.roomId)) {
                            this.controller.appAccessRoomId = null;
                        }
                    } else {
                        this.controller.appAccessRoomId = null;
                    }
                    // The gate is recomputed after every accepted request, even one that left the
                    // stored room unchanged.
                    RtcController.applyRemoteGate(this.controller, "app_access_audio");
                }
                return Unit.INSTANCE;
            default:
                if (!StringsKt.isBlank(this.roomId) && this.controller.roomId != null && !Intrinsics.areEqual(this.controller.roomId, this.roomId)) {
                    String message2 = "ticketAudioMute ignored stale room=" + this.roomId + " current=" + (this.controller.roomId != null ? this.controller.roomId : "");
                    if (AppState.initialized) {
                        Log.i("LiveSDK.RTC", message2);
                    }
                } else {
                    if (this.muted) {
                        this.controller.accessRoomId = StringsKt.isBlank(this.roomId) ? this.controller.roomId : this.roomId;
                    } else if (!StringsKt.isBlank(this.roomId)) {
                        if (this.controller.accessRoomId == null || Intrinsics.areEqual(this.controller.accessRoomId, this.roomId)) {
                            this.controller.accessRoomId = null;
                        }
                    } else {
                        this.controller.accessRoomId = null;
                    }
                    RtcController.applyRemoteGate(this.controller, "ticket_audio");
                }
                return Unit.INSTANCE;
        }
    }
}
