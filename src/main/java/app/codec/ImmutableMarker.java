package app.codec;

/**
 * Has no members; subclasses gain only the type itself.
 */
public abstract class ImmutableMarker {
    /**
     * Encoder bound to ImmutableMarkerRecord in TypeAdapterRegistry. That type has no fields, so
     * nothing is written.
     */
    public static final registrar.ActionRegistrar INSTANCE = (value, context) -> {
    };
}
