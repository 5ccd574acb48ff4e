package request;

/**
 * How a UriRequest is served; mode tells which rule applies.
 */
public interface RequestPolicy {
    int getMode();
}
