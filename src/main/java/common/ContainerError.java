package common;

/** A container page could not be built. */
public class ContainerError extends RuntimeException {
    public ContainerError(String message) {
        super(message);
    }
}
