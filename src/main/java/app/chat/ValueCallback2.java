/*
 * Callback that receives a single integer result code; EventEmitter and TokenEmitter implement it.
 */
package app.chat;

public interface ValueCallback2 {
    void accept(int code);
}
