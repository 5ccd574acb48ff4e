/*
 * Packages one of two deferred fallback steps for a room as a no-argument action, chosen by which
 * constructor built it, and reports the outcome through a shared boolean reference that the caller
 * reads after invoking. Kind 0 nudges video for the room through the room manager and, on success,
 * rebinds the primary texture. Kind 1 reveals the first frame for the room's remote uid. When that
 * room is the controller's current room, kind 1 also runs the controller's first-frame handling.
 */
package live.rtc;

import android.view.TextureView;

import io.agora.rtc2.RtcEngineEx;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class DualFallbackAction extends Lambda implements Function0 {
    /**
     * 0 comes from the (controller, ref, room) constructor and 1 from the (controller, room, ref)
     * constructor; only the argument order tells them apart.
     */
    public final int kind;
    public final RtcController owner;
    public final String roomId;
    public final Ref.BooleanRef result;

    public DualFallbackAction(RtcController rtcController, Ref.BooleanRef boolRef, String str) {
        super(0);
        this.kind = 0;
        this.owner = rtcController;
        this.roomId = str;
        this.result = boolRef;
    }

    public DualFallbackAction(RtcController rtcController, String str, Ref.BooleanRef boolRef) {
        super(0);
        this.kind = 1;
        this.owner = rtcController;
        this.roomId = str;
        this.result = boolRef;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String str = this.roomId;
                Ref.BooleanRef boolRef = this.result;
                RtcController controller = this.owner;
                RtcRoomManager roomManager = controller.roomManager;
                RtcEngineEx rtcEngineEx = controller.getEngineEx();
                // The assignment inside the condition stores nudgeVideo's outcome in result even
                // when it is false; when the engine is null, result keeps whatever value it
                // already held.
                if (rtcEngineEx != null && (boolRef.element = roomManager.nudgeVideo(rtcEngineEx, str))) {
                    TextureView textureView = controller.primaryTexture;
                    if (textureView != null) {
                        roomManager.rebindCanvas(str, textureView, false);
                    }
                }
                return Unit.INSTANCE;
            default:
                int remoteUid = this.owner.roomManager.getRemoteUid(this.roomId);
                this.result.element = this.owner.roomManager.revealFirstFrame(remoteUid, this.roomId, "dual_fallback");
                // revealFirstFrame's outcome is written to result for any room, but first-frame
                // handling only runs when this room equals the controller's current roomId.
                if (this.result.element && Intrinsics.areEqual(this.owner.roomId, this.roomId)) {
                    RtcController controller2 = this.owner;
                    // The uid is read again rather than reused from above, and a result of 0 skips
                    // onFirstFrame.
                    int remoteUid2 = controller2.roomManager.getRemoteUid(this.roomId);
                    if (remoteUid2 != 0) {
                        RtcController.onFirstFrame(remoteUid2, controller2);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
