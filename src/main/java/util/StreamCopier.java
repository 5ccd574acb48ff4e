/*
 * Copies every remaining byte from in to out through a buffer of bufferSize bytes and returns how
 * many bytes were copied.
 */
package util;

import java.io.InputStream;
import java.io.OutputStream;
import kotlin.io.ByteStreamsKt;

/**
 * kotlin.io.ByteStreamsKt.copyTo under another name.
 */
public final class StreamCopier {
    private StreamCopier() {
    }

    public static long copy(InputStream in, OutputStream out, int bufferSize) {
        return ByteStreamsKt.copyTo(in, out, bufferSize);
    }
}
