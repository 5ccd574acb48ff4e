package app.bootstrap;

/**
 * A HandlerBinding built by the ThrowingRegistrar classes.
 */
public final class HandlerSpec extends HandlerBinding {
    public HandlerSpec(int tag, HandlerPolicy intEncoding) {
        super(tag, intEncoding);
    }
}
