/*
 * Turns a Boolean outcome into a callback response: code 0 and success when true, code -1
 * otherwise. Kind 0 reports room_entry_cancelled on failure and sends no data. Any other kind
 * reports presentation_failed on failure and puts the accepted flag in the data object.
 */
package sdk.runtime;

import org.json.JSONObject;

import app.live.container.LiveCallbackAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultCallback extends Lambda implements Function1 {
   public final int kind;
   public final LiveCallbackAdapter callback;

   public ResultCallback(LiveCallbackAdapter callback, int kind) {
      super(1);
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object value) {
      try {
         int kind = this.kind;
         // The argument must be a Boolean; null or any other type throws here and is rethrown
         // below.
         boolean accepted = (Boolean) value;
         String message;
         if (kind != 0) {
            Integer code;
            if (accepted) {
               code = 0;
            } else {
               code = -1;
            }

            if (accepted) {
               message = "success";
            } else {
               message = "presentation_failed";
            }

            JSONObject data = (new JSONObject()).put("accepted", accepted);
            this.callback.respond(code, message, data);
            return Unit.INSTANCE;
         } else {
            Integer code;
            if (accepted) {
               code = 0;
            } else {
               code = -1;
            }

            if (accepted) {
               message = "success";
            } else {
               message = "room_entry_cancelled";
            }

            // Kind 0 sends null data, so receivers get no accepted field.
            this.callback.respond(code, message, (JSONObject) null);
            return Unit.INSTANCE;
         }
      } catch (Throwable error) {
         // A checked JSONException from put is rethrown without wrapping.
         throw sneakyThrow(error);
      }
   }

   // Rethrows checked exceptions (JSONException) without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
