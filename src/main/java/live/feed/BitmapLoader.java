/*
 * Fetches images by URL into a shared in-memory cache. getCached answers from the cache alone,
 * while load falls back to a blocking download and decode on the calling thread. load serialises
 * work per URL through loadLocks, so callers asking for the same URL at once share one download,
 * and it drops the lock entry once that download ends. A failed download is logged, returns null
 * and caches nothing, so a later call tries again.
 */
package live.feed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ConcurrentHashMap;

import app.concurrent.ParallelExecutor;
import app.player.log.LiveSdkLog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class BitmapLoader {
    public static final BitmapMemoryCache bitmapCache;
    public static final ConcurrentHashMap<String, Object> loadLocks;
    public static final ParallelExecutor decodeExecutor;

    static {
        // Heap ceiling divided by 1024; for a 268435456-byte heap this gives 262144, and the cache
        // is sized to a sixteenth of that, 16384, with a floor of 12 for very small heaps.
        long maxMemory = Runtime.getRuntime().maxMemory() / 1024;
        bitmapCache = new BitmapMemoryCache((int) Math.max((long) 12, maxMemory / ((long) 16)));
        loadLocks = new ConcurrentHashMap<>();
        decodeExecutor = new ParallelExecutor(2);
    }

    public static Bitmap getCached(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // A blank URL is a miss rather than a cache lookup, so blank keys never reach the cache.
        if (StringsKt.isBlank(url)) {
            return null;
        }
        return (Bitmap) bitmapCache.get(url);
    }

    public static Bitmap load(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        if (StringsKt.isBlank(url)) {
            return null;
        }
        // Fast path without locking: a cached bitmap is returned before any lock object is
        // created.
        Bitmap cached = getCached(url);
        if (cached != null) {
            return cached;
        }
        // One lock per URL so that concurrent requests for the same cover download it only once.
        ConcurrentHashMap<String, Object> concurrentHashMap = loadLocks;
        Object lock = concurrentHashMap.get(url);
        if (lock == null) {
            Object newLock = new Object();
            // putIfAbsent settles the race when two threads both find no lock: only the first
            // object is stored, and the other thread adopts it, so both synchronise on the same
            // monitor.
            lock = concurrentHashMap.putIfAbsent(url, newLock);
            if (lock == null) {
                lock = newLock;
            }
        }
        synchronized (lock) {
            // Checked again under the lock, because a thread that waited here may find that the
            // previous holder already downloaded and cached this URL.
            Bitmap cached2 = getCached(url);
            if (cached2 != null) {
                return cached2;
            }
            Bitmap bitmap = null;
            Throwable th = null;
            try {
                URLConnection connection = new URL(url).openConnection();
                // The connect and read steps each get their own 5000 ms limit.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setUseCaches(true);
                try (InputStream inputStream = connection.getInputStream()) {
                    // decodeStream returns null, without throwing, for data it cannot decode; such
                    // a result is neither cached nor logged.
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } finally {
                    // Disconnect runs whether or not reading or decoding threw.
                    if (connection instanceof HttpURLConnection) {
                        ((HttpURLConnection) connection).disconnect();
                    }
                }
            } catch (Throwable e) {
                bitmap = null;
                th = e;
            }
            if (th != null) {
                LiveSdkLog.logWarning("CoverCache", "decode failed url=" + url + " msg=" + th.getMessage(), null);
            }
            if (bitmap != null && !StringsKt.isBlank(url)) {
                bitmapCache.put(url, bitmap);
            }
            // Removing the entry lets the map shrink. A thread still waiting on this lock then
            // re-checks the cache: it gets the bitmap, or downloads again itself if this attempt
            // failed.
            loadLocks.remove(url);
            return bitmap;
        }
    }
}
