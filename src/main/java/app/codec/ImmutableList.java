package app.codec;

/**
 * The read-only list type the sets and maps of this package hand out as their list views.
 */
public abstract class ImmutableList extends ImmutableArrayList {
}
