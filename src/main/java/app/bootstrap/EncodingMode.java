package app.bootstrap;

/**
 * How an integer field is written.
 */
public enum EncodingMode {
    DEFAULT
}
