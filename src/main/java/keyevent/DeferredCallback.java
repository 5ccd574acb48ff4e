/*
 * Runs one of three deferred actions, chosen by mode, on a target, a payload, an event and a long
 * token. Mode 0 encodes a key event using the token and the event time. Mode 1 calls a callback
 * with the event only while the holder's counter still equals the token. Any other mode reports
 * finished room history to ImManager. The callback constructor always builds mode 1; the general
 * constructor takes the mode from its caller.
 */
package keyevent;

import android.view.KeyEvent;

import app.bundle.DispatchHolder;
import app.chat.ImManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class DeferredCallback implements Runnable {
  public final int mode;
  /**
   * Used differently per mode: the third argument to encode in mode 0, the value compared against
   * the holder's counter in mode 1, and the value passed on with the history result otherwise.
   */
  public final long token;
  public final Object target;
  public final Object payload;
  public final Object event;

  /**
   * Always mode 1; the callback is cast to a Kotlin Lambda, so any other Function1 implementation
   * throws ClassCastException here.
   */
  public DeferredCallback(long token, DispatchHolder target, kotlin.jvm.functions.Function1 callback, Object event) {
    mode = 1;
    this.token = token;
    this.target = target;
    this.payload = (kotlin.jvm.internal.Lambda) callback;
    this.event = event;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0: {
        EncodingMode encoder = (EncodingMode) target;
        KeyEventRecord record = (KeyEventRecord) payload;
        KeyEvent rawEvent = (KeyEvent) event;
        encoder.encode(false, record.action, token, rawEvent.getEventTime());
        return;
      }
      case 1: {
        DispatchHolder holder = (DispatchHolder) target;
        kotlin.jvm.internal.Lambda callback = (kotlin.jvm.internal.Lambda) payload;
        // Skips the call if the counter has moved on since scheduling; for example, token 3
        // against a counter now at 4 drops the event.
        if (token == ((AtomicLong) holder.secondary).get()) {
          ((kotlin.jvm.functions.Function1) callback).invoke(event);
        }
        return;
      }
      // Reached for every mode other than 0 and 1, so target, payload and event must then be an
      // ImManager, a String and a List.
      default: {
        ImManager viewModel = (ImManager) target;
        String roomId = (String) payload;
        List displayMessages = (List) event;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(roomId, "$roomId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(displayMessages, "$displayMessages");
        // Only the count of messages is passed on, so a list of 20 messages reports 20.
        ImManager.dispatchHistoryComplete(viewModel, roomId, token, displayMessages.size());
        return;
      }
    }
  }

  /**
   * The mode picks the branch in run, and the objects given must match that branch's casts or run
   * throws ClassCastException.
   */
  public DeferredCallback(Object target, Object payload, long token, Object event, int mode) {
    this.mode = mode;
    this.target = target;
    this.payload = payload;
    this.token = token;
    this.event = event;
  }
}
