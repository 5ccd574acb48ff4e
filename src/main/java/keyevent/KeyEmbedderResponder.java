package keyevent;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/** Handles responses from the framework regarding key events dispatched to it. */
public final class KeyEmbedderResponder implements N5.e_2 {

  public final ChatTypeSwitchMap keyEventHandler;

  /**
   * Constructs a {@link KeyEmbedderResponder} that notifies the result to {@code keyEventHandler}.
   *
   * @param keyEventHandler where the handled-ness is notified.
   */
  public KeyEmbedderResponder(ChatTypeSwitchMap keyEventHandler) {
    this.keyEventHandler = keyEventHandler;
  }

  @Override
  public final void a(ByteBuffer reply) {
    // Starts as unhandled, so a null or empty reply still notifies the handler with false.
    Boolean handled = false;
    if (reply != null) {
      ((Buffer) reply).rewind();
      if (reply.capacity() != 0) {
        // Only the first byte counts: any nonzero value means handled.
        handled = reply.get() != 0;
      }
    } else {
      Log.w("KeyEmbedderResponder", "A null reply was received when sending a key event to the framework.");
    }
    keyEventHandler.onKeyHandled(handled);
  }
}
