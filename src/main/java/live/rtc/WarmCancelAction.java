/*
 * Leaves warm rooms through the room manager as a no-argument action, with the kind selecting the
 * mode. Kind 0 leaves a single room, clears the active room id and mutes the remaining background
 * rooms. It also drops the controller connection if that connection belonged to the room. Any
 * other kind leaves every room except the given one; with a null room id it also clears the
 * connection and the active room id. Both modes skip the room manager calls when getEngineEx
 * returns null, but the field clears after them still run.
 */
package live.rtc;

import io.agora.rtc2.RtcEngineEx;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WarmCancelAction extends Lambda implements Function0 {
    public final int kind;
    public final RtcController owner;
    public final String roomId;

    public WarmCancelAction(RtcController rtcController, String str, int i) {
        super(0);
        this.kind = i;
        this.owner = rtcController;
        this.roomId = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                RtcController controller = this.owner;
                String str = this.roomId;
                RtcEngineEx rtcEngineEx = controller.getEngineEx();
                if (rtcEngineEx != null) {
                    controller.roomManager.leaveRoom(rtcEngineEx, str, "leave");
                    controller.roomManager.activeRoomId = null;
                    controller.roomManager.muteBackgroundRooms(rtcEngineEx);
                }
                // The connection is only dropped when the room just left equals the controller's
                // current roomId.
                if (controller.connection != null && Intrinsics.areEqual(controller.roomId, str)) {
                    controller.connection = null;
                }
                return Unit.INSTANCE;
            default:
                String str2 = this.roomId;
                RtcController controller2 = this.owner;
                RtcEngineEx rtcEngineEx2 = controller2.getEngineEx();
                if (rtcEngineEx2 != null) {
                    RtcRoomManager roomManager = controller2.roomManager;
                    Iterable keySet = roomManager.rooms.keySet();
                    // Leave every warm room except the one being kept
                    ArrayList arrayList = new ArrayList();
                    for (Object obj : keySet) {
                        if (!Intrinsics.areEqual((String) obj, str2)) {
                            arrayList.add(obj);
                        }
                    }
                    // The keys are copied into a list before any leaveRoom call, so the loop does
                    // not walk the live key set of rooms while rooms are being left. For example,
                    // rooms a, b and c with b kept leaves a and c with reason "cancel_warm".
                    for (String room : (List<String>) kotlin.collections.CollectionsKt.toList(arrayList)) {
                        Intrinsics.checkNotNull(room);
                        roomManager.leaveRoom(rtcEngineEx2, room, "cancel_warm");
                    }
                }
                // With a null room id, every non-null key was left above, so the connection and
                // the active room id are cleared as well.
                if (str2 == null) {
                    controller2.connection = null;
                    controller2.roomManager.activeRoomId = null;
                }
                return Unit.INSTANCE;
        }
    }
}
