package app.codec;

/**
 * How an integer field is written.
 */
public enum NumberEncoding {
    DEFAULT
}
