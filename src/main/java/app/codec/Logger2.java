package app.codec;

/**
 * How an integer field is written.
 */
public enum Logger2 {
    DEFAULT
}
