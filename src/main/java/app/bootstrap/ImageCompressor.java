/*
 * Shrinks an image file before upload. prepareForUpload guesses a MIME type from the extension and
 * hands back the original file unchanged when it is missing, a GIF, unreadable by BitmapFactory,
 * or already small enough. Otherwise it calls compress with edge and quality limits chosen by
 * purpose. compress subsamples on decode, applies the EXIF rotation, scales the longest edge down
 * to the limit and writes a JPEG under live_upload, keeping it only if it is smaller than the
 * source; every other outcome returns the original wrapper passed in.
 */
package app.bootstrap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import app.player.log.LiveSdkLog;
import kotlin.Result.Failure;
import app.text.StringPredicatesKt;
import app.upload.FileCopyResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public abstract class ImageCompressor {
    /**
     * Returns fileCopyResult unchanged on a failed decode, a failed or empty JPEG write, or output
     * that is not smaller than the source, so the caller's original wrapper is the fallback
     * throughout. I/O errors propagate.
     */
    public static FileCopyResult compress(File file, File outputDir, int maxEdge, int quality, FileCopyResult fileCopyResult) throws IOException {
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // Example: a 4000x3000 source with maxEdge 1440 gives 4000 > 2880, so the size becomes 2;
        // then 2000 <= 2880, so the image decodes at about 2000x1500.
        int sampleSize = 1;
        int width = options.outWidth;
        int height = options.outHeight;
        // Double the sample size until the decoded image is at most twice the target edge
        while (Math.max(width / sampleSize, height / sampleSize) > maxEdge * 2) {
            sampleSize *= 2;
        }
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = sampleSize;
        Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), decodeOptions);
        if (decoded == null) {
            return fileCopyResult;
        }
        Object orientationResult;
        try {
            orientationResult = new ExifInterface(file.getAbsolutePath()).getAttributeInt("Orientation", 1);
        } catch (Throwable th) {
            orientationResult = ResultFactory.failure(th);
        }
        Integer defaultOrientation = 1;
        // If reading EXIF throws, the failure is wrapped and the orientation falls back to 1,
        // which means no rotation.
        int orientation = ((Number) (orientationResult instanceof Failure ? defaultOrientation : orientationResult)).intValue();
        // EXIF orientations 3, 6 and 8 are rotations by 180, 90 and 270 degrees
        float degrees = orientation != 3 ? orientation != 6 ? orientation != 8 ? 0.0f : 270.0f : 90.0f : 180.0f;
        // Orientation values other than 3, 6 and 8 leave the bitmap as decoded.
        if (degrees == 0.0f) {
            bitmap = decoded;
        } else {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        }
        // Once a rotated copy exists, the pre-rotation bitmap is freed right away to limit peak
        // memory.
        if (bitmap != decoded && !decoded.isRecycled()) {
            decoded.recycle();
        }
        int longestEdge = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longestEdge > maxEdge) {
            // Continuing the example, 1440 / 2000 = 0.72 scales 2000x1500 to 1440x1080;
            // Math.max(1, ...) stops a very thin image from rounding a side to zero.
            float scale = (float) maxEdge / longestEdge;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File uploadDir = new File(outputDir, "live_upload");
        uploadDir.mkdirs();
        File outputFile = new File(uploadDir, "img_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
        boolean compressed;
        try {
            compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
            // On a failed write, the bitmap is freed and the partial file deleted here; the stream
            // is still closed below before returning.
            if (!compressed) {
                bitmap.recycle();
                outputFile.delete();
            }
        } catch (Throwable th) {
            // closeWithCause closes the stream while keeping th as the primary error, which is
            // then rethrown to prepareForUpload's catch.
            CloseableUtils.closeWithCause(fileOutputStream, th);
            throw th;
        }
        fileOutputStream.close();
        if (!compressed) {
            return fileCopyResult;
        }
        bitmap.recycle();
        // A missing or zero-length file counts as a failed write.
        if (!outputFile.exists() || outputFile.length() <= 0) {
            outputFile.delete();
            return fileCopyResult;
        }
        long originalLength = file.length();
        long compressedLength = outputFile.length();
        // The compressed copy is kept only if it saved bytes, and it is marked with true where the
        // original uses false.
        if (compressedLength < originalLength) {
            LiveSdkLog.logInfo("ImageCompressor", "compress ok — before=" + originalLength + "B after=" + compressedLength + "B maxEdge=" + maxEdge + " q=" + quality);
            return new FileCopyResult(outputFile, "image/jpeg", true);
        }
        LiveSdkLog.logInfo("ImageCompressor", "skip compress — before=" + originalLength + "B after=" + compressedLength + "B (kept original)");
        outputFile.delete();
        return fileCopyResult;
    }

    /**
     * Compression errors never escape: they are logged and the original is returned. A purpose of
     * "avatar", in any letter case, selects a 720 px edge and quality 80; any other purpose gives
     * 1440 and 75.
     */
    public static FileCopyResult prepareForUpload(File file, File outputDir, String purpose) {
        String lowerCase = file.getAbsolutePath().toLowerCase(Locale.ROOT);
        // The check runs on the lowercased path. .heic and .heif both map to image/heic, and any
        // other or missing extension is treated as JPEG.
        String mimeType = StringPredicatesKt.endsWith(lowerCase, ".png", false) ? "image/png" : StringPredicatesKt.endsWith(lowerCase, ".webp", false) ? "image/webp" : StringPredicatesKt.endsWith(lowerCase, ".gif", false) ? "image/gif" : (StringPredicatesKt.endsWith(lowerCase, ".heic", false) || StringPredicatesKt.endsWith(lowerCase, ".heif", false)) ? "image/heic" : "image/jpeg";
        FileCopyResult fileCopyResult = new FileCopyResult(file, mimeType, false);
        // GIFs are returned as is and never re-encoded.
        if (!file.exists() || !file.isFile() || mimeType.equals("image/gif")) {
            return fileCopyResult;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // Non-positive bounds mean BitmapFactory could not read the header, so the file is passed
        // through.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return fileCopyResult;
        }
        int maxEdge = purpose.equalsIgnoreCase("avatar") ? 720 : 1440;
        int quality = purpose.equalsIgnoreCase("avatar") ? 80 : 75;
        // Compression is skipped only when the edge fits and the file is at most 204800 bytes. For
        // example, a 1000x800 file of 300000 bytes is still compressed for a non-avatar purpose.
        if (Math.max(options.outWidth, options.outHeight) <= maxEdge && file.length() <= 204800L) {
            return fileCopyResult;
        }
        try {
            return compress(file, outputDir, maxEdge, quality, fileCopyResult);
        } catch (Throwable th) {
            LiveSdkLog.logWarning("ImageCompressor", "compress failed, upload original", th);
            return fileCopyResult;
        }
    }
}
