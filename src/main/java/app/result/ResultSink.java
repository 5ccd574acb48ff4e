package app.result;

/** Receives the outcome of a call: a value, or an error code with a message. */
public interface ResultSink {
    void success(Object value);

    void error(Object code, String message);
}
