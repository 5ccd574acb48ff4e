// Stand-in for the video_thumbnail plug-in's thumbnail builder (file and data variants).
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public final class PageLoadGuard {
    public final Context context;

    public PageLoadGuard(Context context) {
        this.context = context;
    }

    /** Writes the thumbnail next to the video (or into thumbnailPath) and returns its path. */
    public static String loadFile(PageLoadGuard owner, String video, HashMap headers, String thumbnailPath,
            int maxWidth, int maxHeight, int quality, int timeMs, int format) throws IOException {
        byte[] bytes = loadData(video, headers, maxWidth, maxHeight, quality, timeMs, format);
        String extension = format == 0 ? "jpg" : format == 1 ? "png" : "webp";
        String name = new File(video).getName();
        int dot = name.lastIndexOf('.');
        String base = (dot > 0 ? name.substring(0, dot) : name) + "." + extension;
        File dir = thumbnailPath != null ? new File(thumbnailPath)
                : owner != null && owner.context != null ? owner.context.getCacheDir() : new File(video).getParentFile();
        File target = thumbnailPath != null && thumbnailPath.endsWith("." + extension) ? dir : new File(dir, base);
        try (FileOutputStream out = new FileOutputStream(target)) {
            out.write(bytes);
        }
        return target.getAbsolutePath();
    }

    /** The encoded thumbnail of the frame nearest timeMs. */
    public static byte[] loadData(String video, HashMap headers, int maxWidth, int maxHeight, int quality, int timeMs,
            int format) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            if (video.startsWith("http://") || video.startsWith("https://")) {
                retriever.setDataSource(video, headers != null ? headers : new HashMap<String, String>());
            } else {
                retriever.setDataSource(video);
            }
            long timeUs = timeMs * 1000L;
            bitmap = maxWidth > 0 || maxHeight > 0
                    ? retriever.getScaledFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST,
                            maxWidth > 0 ? maxWidth : maxHeight, maxHeight > 0 ? maxHeight : maxWidth)
                    : retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST);
        } finally {
            retriever.release();
        }
        if (bitmap == null) {
            throw new IOException("no frame at " + timeMs + " ms in " + video);
        }
        Bitmap.CompressFormat compressFormat = format == 0 ? Bitmap.CompressFormat.JPEG
                : format == 1 ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.WEBP;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(compressFormat, quality, out);
        return out.toByteArray();
    }
}
