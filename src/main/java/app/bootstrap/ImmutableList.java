package app.bootstrap;

/**
 * Read-only list; the array-backed and entry-view lists of this package extend it.
 */
public abstract class ImmutableList extends ImmutableListBase {
}
