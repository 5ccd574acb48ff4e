/*
 * Static wrappers around platform calls for opening databases, grabbing video frames and loading
 * dex code; init and release do nothing.
 */
package app.media;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import dalvik.system.DelegateLastClassLoader;

public abstract class MediaHelper {
    public static void init() {}
    public static SQLiteDatabase.OpenParams.Builder newOpenParamsBuilder() { return new SQLiteDatabase.OpenParams.Builder(); }
    public static void configureOpenFlags(SQLiteDatabase.OpenParams.Builder b) { b.setOpenFlags(SQLiteDatabase.CREATE_IF_NECESSARY); }
    /**
     * t is in microseconds; the result is the frame nearest that time, not only the nearest sync
     * frame, scaled to fit within w by h.
     */
    public static Bitmap getVideoFrame(MediaMetadataRetriever r, long t, int w, int h) { return r.getScaledFrameAtTime(t, MediaMetadataRetriever.OPTION_CLOSEST, w, h); }
    public static DelegateLastClassLoader createClassLoader(ClassLoader parent, String dex) { return new DelegateLastClassLoader(dex, parent); }
    public static void release() {}
}
