/*
 * Static forward to Kotlin's readText, which reads the reader to its end and returns the whole
 * text as one String.
 */
package app.bootstrap;

import java.io.Reader;

import kotlin.io.TextStreamsKt;

/**
 * kotlin.io.TextStreamsKt.readText under another class name.
 */
public final class TextStreamReader {
    private TextStreamReader() {
    }

    public static String readText(Reader reader) {
        return TextStreamsKt.readText(reader);
    }
}
