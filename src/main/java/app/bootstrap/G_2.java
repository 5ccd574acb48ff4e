package app.bootstrap;

/**
 * Tag number and integer encoding of one encoded field, stored under K_2 in a descriptor's
 * property map.
 */
public final class G_2 {
    public final int tag;
    public final J_2 intEncoding;

    public G_2(int tag, J_2 intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }
}
