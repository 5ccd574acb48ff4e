package app.bootstrap;

/**
 * Tag number and integer encoding of one encoded field, stored under JsHandlerType or HandlerTag
 * in a descriptor's property map.
 */
public class HandlerBinding {
    public final int tag;
    public final HandlerPolicy intEncoding;

    public HandlerBinding(int tag, HandlerPolicy intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }
}
