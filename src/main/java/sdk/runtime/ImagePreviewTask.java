/*
 * Builds a small JPEG data-URL preview of the image file at path and reports it through the
 * callback with code 0, message success, and the path as both path and url. invoke makes a fresh
 * copy through create and runs invokeSuspend at once. Decoding first reads only the image bounds,
 * then decodes with a power-of-two sample size, scales so the longer side is at most 480 pixels,
 * and compresses at quality 72. A decoding failure is only logged and produces an empty preview,
 * not an error response.
 */
package sdk.runtime;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import app.live.container.LiveCallbackAdapter;
import app.player.log.LiveSdkLog;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;


public final class ImagePreviewTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final String path;
   public final LiveCallbackAdapter callback;

   public ImagePreviewTask(String path, LiveCallbackAdapter callback, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.path = path;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
      ImagePreviewTask task = (ImagePreviewTask) this.create(coroutineScope, (kotlin.coroutines.Continuation) completion);
      Unit unit = Unit.INSTANCE;
      task.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new ImagePreviewTask(this.path, this.callback, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         kotlin.ResultKt.throwOnFailure(result);
         ConcurrentHashMap.KeySetView pending = BridgeSession.pendingIds;
         String path = this.path;
         String preview = null;
         try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // With inJustDecodeBounds set, outWidth and outHeight are filled in without allocating
            // pixels, so a very large file can be sized cheaply.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            int outWidth = bounds.outWidth;
            int outHeight = bounds.outHeight;
            // A file that cannot be decoded leaves the bounds at zero or below, and no preview is
            // built.
            if (outWidth > 0 && outHeight > 0) {
               int maxSide = Math.max(outWidth, outHeight);
               int sampleSize;
               // Doubles sampleSize until the longer side divided by it is at most 960. For a 4000
               // px side the values are 1, 2, 4 (1000 is still above 960), then 8 (500), so the
               // image decodes at about 500 px.
               for (sampleSize = 1; maxSide / sampleSize > 960; sampleSize *= 2) {
               }

               BitmapFactory.Options options = new BitmapFactory.Options();
               options.inSampleSize = sampleSize;
               Bitmap source = BitmapFactory.decodeFile(path, options);
               if (source != null) {
                  int sourceMax = Math.max(source.getWidth(), source.getHeight());
                  // The scale never goes above 1, so small images are not enlarged. For example, a
                  // 500×300 decode gives 480/500 = 0.96 and a 480×288 result. Clamping sourceMax
                  // to at least 1 prevents a division by zero.
                  float scale = Math.min(1.0F, 480.0F / (sourceMax < 1 ? 1 : sourceMax));
                  int width = (int) (source.getWidth() * scale);
                  // Truncation can reach 0 for very thin images, and createScaledBitmap rejects
                  // zero sizes, so each side is raised to at least 1.
                  if (width < 1) {
                     width = 1;
                  }

                  int height = (int) (source.getHeight() * scale);
                  if (height < 1) {
                     height = 1;
                  }

                  Bitmap scaled;
                  if (width == source.getWidth() && height == source.getHeight()) {
                     scaled = source;
                  } else {
                     scaled = Bitmap.createScaledBitmap(source, width, height, true);
                     // createScaledBitmap can return the same bitmap, so the source is recycled
                     // only when a separate copy was made.
                     if (scaled != source) {
                        source.recycle();
                     }

                     Intrinsics.checkNotNull(scaled);
                  }

                  ByteArrayOutputStream output = new ByteArrayOutputStream();
                  scaled.compress(Bitmap.CompressFormat.JPEG, 72, output);
                  // Only one bitmap is still live here, whichever branch ran above, and it is
                  // recycled once compression is done.
                  if (scaled != source) {
                     scaled.recycle();
                  } else {
                     source.recycle();
                  }

                  // Flag 2 is Base64.NO_WRAP, which keeps the data URL on a single line.
                  preview = "data:image/jpeg;base64," + Base64.encodeToString(output.toByteArray(), 2);
               }
            }
         } catch (Throwable error) {
            // Any failure is only logged; preview stays null, and the response below still reports
            // success.
            LiveSdkLog.logWarning("BridgeDispatcher", "chat preview failed: " + error.getMessage(), null);
         }

         // Receivers get an empty preview string, never null, when no preview could be made.
         String previewValue = preview == null ? "" : preview;
         Integer code = new Integer(0);
         JSONObject data = new JSONObject().put("path", path).put("url", path).put("preview", previewValue);
         this.callback.respond(code, "success", data);
         return Unit.INSTANCE;
      } catch (Throwable error) {
         // Failures from throwOnFailure or from JSONObject.put reach the coroutine unchanged.
         throw sneakyThrow(error);
      }
   }

   // Rethrows checked exceptions (JSONException) without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
