// Stand-in for the Flutter embedding's pressed-key record (physical key and logical key).
package keyevent;

public final class KeyEventRecord {
    public final long action;
    public final long keyCode;

    public KeyEventRecord(long action, long keyCode) {
        this.action = action;
        this.keyCode = keyCode;
    }
}
