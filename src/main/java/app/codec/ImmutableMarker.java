package app.codec;

/**
 * Has no members; subclasses gain only the type itself.
 */
public abstract class ImmutableMarker {
}
