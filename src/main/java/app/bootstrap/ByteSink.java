/*
 * Declares one abstract write hook that takes a position, a length and a byte buffer.
 */
package app.bootstrap;

public abstract class ByteSink {
    public abstract void write(int pos, int len, byte[] buf);
}
