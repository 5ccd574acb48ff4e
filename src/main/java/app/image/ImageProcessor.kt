package app.image

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import java.io.ByteArrayOutputStream

/**
 * Compresses images off the caller's thread; results are posted to handler (the main thread).
 */
class ImageProcessor(val handler: Any = Handler(Looper.getMainLooper())) {
    companion object {
        /**
         * Scales the bitmap down (never up) to fit within maxWidth x maxHeight, keeping its aspect
         * ratio, and encodes it as JPEG at quality (clamped to 0..100).
         */
        @JvmStatic
        fun compress(original: Bitmap, maxWidth: Int, maxHeight: Int, quality: Int): ByteArray {
            val width = original.width
            val height = original.height
            val scale = minOf(1.0, maxWidth.toDouble() / width, maxHeight.toDouble() / height)
            val bitmap = if (scale < 1.0) {
                Bitmap.createScaledBitmap(
                    original,
                    maxOf(1, (width * scale).toInt()),
                    maxOf(1, (height * scale).toInt()),
                    true,
                )
            } else {
                original
            }
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality.coerceIn(0, 100), out)
            if (bitmap !== original) {
                bitmap.recycle()
            }
            return out.toByteArray()
        }
    }
}
