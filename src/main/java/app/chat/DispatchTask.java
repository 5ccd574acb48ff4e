/*
 * Runnable with two uses chosen by kind: kind 0 passes a chat message and room id to
 * ImManager.dispatchMessage unless the chat session has been disposed, and every other kind
 * forwards a lost capture buffer to a camera capture callback. The argument fields are cast
 * according to kind, and seq is passed through as the long argument: to dispatchMessage for kind 0
 * and as the frame number to onCaptureBufferLost otherwise.
 */
package app.chat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Parcelable;
import android.view.Surface;

import camera.CameraCallbackHolder;
import io.agora.chat.ChatMessage;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Parcelable arg2;
    public final Object arg3;
    public final long seq;

    public DispatchTask(Object target, Object arg1, Parcelable arg2, Object arg3, long seq, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.seq = seq;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    ChatRoomSession session = (ChatRoomSession) this.target;
                    ImManager owner = (ImManager) this.arg1;
                    ChatMessage message = (ChatMessage) this.arg2;
                    String roomId = (String) this.arg3;
                    // The disposed check runs when the task executes, so a message queued before
                    // disposal is dropped.
                    if (!session.disposed.get()) {
                        owner.dispatchMessage(message, roomId, seq, true);
                    }
                    return;
                }
            default:
                {
                    CameraCallbackHolder holder = (CameraCallbackHolder) this.target;
                    CameraCaptureSession session = (CameraCaptureSession) this.arg1;
                    CaptureRequest request = (CaptureRequest) this.arg2;
                    Surface surface = (Surface) this.arg3;
                    ((CameraCaptureSession.CaptureCallback) holder.callback).onCaptureBufferLost(session, request, surface, seq);
                    return;
                }
        }
    }
}
