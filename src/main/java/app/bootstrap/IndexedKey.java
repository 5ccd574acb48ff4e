package app.bootstrap;

/**
 * Tag number and integer encoding of one encoded field, stored under ChannelKey in a descriptor's
 * property map.
 */
public final class IndexedKey {
    public final int tag;
    public final EncodingMode intEncoding;

    public IndexedKey(int tag, EncodingMode intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }
}
