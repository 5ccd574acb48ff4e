package app.codec;

/**
 * Tag number and integer encoding of one encoded field, stored under ProtoField in a descriptor's
 * property map.
 */
public final class ProtoFieldImpl {
    public final int tag;
    public final NumberEncoding intEncoding;

    public ProtoFieldImpl(int tag, NumberEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }
}
