package common;

/** Checked form of a ContainerError, thrown by ViewCreator.create. */
public class CreateException extends Exception {
    public CreateException(Throwable cause) {
        super(cause);
    }
}
