package app.codec;

/**
 * Read-only collection: m3.t_2 under this package's name (copyIntoArray, internalArray,
 * internalArrayStart, internalArrayEnd and internalLength are its members).
 */
public abstract class ImmutableCollection extends m3.t_2 {
}
