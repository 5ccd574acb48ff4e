/*
 * Wraps a remote-host step as a no-argument action that RtcEventHandler2 queues through
 * postToMain. Kind 0 runs first-frame handling. Kind 1 records and binds the remote uid. Kind 2
 * activates playback and emits a "decoding" state change. Any other kind (3, from onUserJoined)
 * binds the uid and then queues RtcEngineAction kind 5 to show the containers and rebind.
 */
package live.rtc;

import android.util.Log;

import app.bootstrap.AppState;
import app.live.container.LiveEventEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RemoteVideoAction extends Lambda implements Function0 {
    public final int kind;
    public final RtcController owner;
    public final int uid;

    // The third argument is ignored; this constructor always binds the remote uid (kind 1)
    public RemoteVideoAction(RtcController rtcController, int i, int i2) {
        super(0);
        this.kind = 1;
        this.owner = rtcController;
        this.uid = i;
    }

    /**
     * Here the third argument is the kind, and the byte only gives this constructor a signature
     * distinct from the one above.
     */
    public RemoteVideoAction(RtcController rtcController, int i, int i2, byte b) {
        super(0);
        this.kind = i2;
        this.owner = rtcController;
        this.uid = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                RtcController.onFirstFrame(this.uid, this.owner);
                return Unit.INSTANCE;
            case 1:
                RtcController controller = this.owner;
                int i = this.uid;
                controller.remoteUid = i;
                controller.bindRemote(i);
                return Unit.INSTANCE;
            case 2:
                RtcController controller2 = this.owner;
                int i2 = this.uid;
                // The log line and the event both require activateRemote to return true; the log
                // also needs AppState.initialized, but the emitter fires regardless of that flag.
                if (controller2.activateRemote(i2)) {
                    String notice = "host playback ready uid=" + i2 + " via=decoding";
                    if (AppState.initialized) {
                        Log.i("LiveSDK.RTC", notice);
                    }
                    LiveEventEmitter liveEventEmitter = controller2.onStreamStateChanged;
                    if (liveEventEmitter != null) {
                        liveEventEmitter.invoke(i2, "decoding");
                    }
                }
                return Unit.INSTANCE;
            default:
                this.owner.remoteUid = this.uid;
                RtcController controller3 = this.owner;
                controller3.bindRemote(controller3.remoteUid);
                RtcController controller4 = this.owner;
                // This is queued after the bind, so making the containers visible and attaching
                // layout listeners happen as a separate step.
                controller4.runOnMain(new RtcEngineAction(5, controller4));
                return Unit.INSTANCE;
        }
    }
}
