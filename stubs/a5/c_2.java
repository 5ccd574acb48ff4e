// Stand-in for an sqflite operation result (obfuscated): success, or error with details and message.
package a5;

public interface c_2 {
    void success(Object value);

    void t(Object details, String message);
}
