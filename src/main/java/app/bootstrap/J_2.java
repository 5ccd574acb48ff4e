package app.bootstrap;

/**
 * How an integer field is written.
 */
public enum J_2 {
    DEFAULT
}
