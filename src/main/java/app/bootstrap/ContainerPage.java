package app.bootstrap;

/**
 * The read-only map whose entries a MapEntrySet views.
 */
public abstract class ContainerPage extends ImmutableMap {
}
