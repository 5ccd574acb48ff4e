package app.codec;

/**
 * Tag number and integer encoding of one encoded field, stored under FieldTag in a descriptor's
 * property map.
 */
public final class BitmapMemoryCache {
    public final int tag;
    public final Logger2 intEncoding;

    public BitmapMemoryCache(int tag, Logger2 intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }
}
