/*
 * LRU cache of bitmaps keyed by string, whose budget is measured in kilobytes of pixel data rather
 * than in number of entries.
 */
package live.feed;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache extends LruCache<String, Bitmap> {

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    // Entry size in kilobytes
    @Override
    public final int sizeOf(String key, Bitmap bitmap) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmap, "value");
        // Integer division: 4,096,000 bytes counts as 4000, and a bitmap under 1024 bytes counts
        // as 0, so maxSize must be given in KB.
        return bitmap.getByteCount() / 1024;
    }
}
