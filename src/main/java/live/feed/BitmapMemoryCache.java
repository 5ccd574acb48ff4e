package live.feed;

import android.graphics.Bitmap;

/**
 * Memory cache of cover bitmaps keyed by URL, with a budget in kilobytes (see BitmapLruCache).
 */
public final class BitmapMemoryCache {
    private final BitmapLruCache cache;

    public BitmapMemoryCache(int maxSizeKb) {
        this.cache = new BitmapLruCache(maxSizeKb);
    }

    public final Object get(String url) {
        return cache.get(url);
    }

    public final void put(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
