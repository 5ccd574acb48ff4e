/*
 * Takes a Boolean play result and routes it by the constructor that built the instance. Kind 0
 * reports played, with the stored value as count, through a LiveCallbackAdapter. Kind 1 updates an
 * ErrorPageView: a result counts only if value still equals the page's generation and the page is
 * not yet loaded. A successful play marks the page loaded, clears pending handler work and hides
 * the page; a failed play schedules a TimeoutChecker 250 ms later.
 */
package sdk.runtime;

import android.os.Handler;

import org.json.JSONObject;

import app.live.container.LiveCallbackAdapter;
import app.version.ErrorPageView;
import app.version.TimeoutChecker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReplayCallback extends Lambda implements Function1 {
   public final int kind;
   public final int value;
   /**
    * Holds either the callback or the page; kind decides which type it is cast to.
    */
   public final Object target;

   public ReplayCallback(LiveCallbackAdapter callback, int value) {
      super(1);
      this.kind = 0;
      this.target = callback;
      this.value = value;
   }

   public ReplayCallback(int value, ErrorPageView page) {
      super(1);
      this.kind = 1;
      this.value = value;
      this.target = page;
   }

   @Override
   public final Object invoke(Object result) {
      try {
         int kind = this.kind;
         boolean played = (Boolean) result;
         if (kind != 0) {
            ErrorPageView page = (ErrorPageView) this.target;
            Handler handler = page.mainHandler;
            int attempt = page.generation;
            int value = this.value;
            // A value from an older attempt no longer matches generation, so late results are
            // dropped.
            if (value == attempt && !page.loaded) {
               if (played) {
                  page.loaded = true;
                  // A null token removes every pending callback and message on mainHandler,
                  // including any scheduled TimeoutChecker.
                  handler.removeCallbacksAndMessages((Object) null);
                  page.setVisible(false);
               } else {
                  handler.postDelayed(new TimeoutChecker(page, value), 250L);
               }
            }

            return Unit.INSTANCE;
         } else {
            ((LiveCallbackAdapter) this.target).respond(0, "success", (new JSONObject()).put("played", played).put("count", this.value));
            return Unit.INSTANCE;
         }
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }

   // Rethrows checked exceptions (JSONException) without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
