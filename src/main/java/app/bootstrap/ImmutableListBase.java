package app.bootstrap;

/**
 * The read-only list type that sets hand out as their list views.
 */
public abstract class ImmutableListBase extends m3.x_2 {
}
