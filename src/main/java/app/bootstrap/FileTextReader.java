package app.bootstrap;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/**
 * kotlin.io.FilesKt.readText under another class name.
 */
public final class FileTextReader {
    private FileTextReader() {
    }

    /**
     * The whole file as UTF-8 text.
     */
    public static String readText(File file) {
        return FilesKt.readText(file, Charsets.UTF_8);
    }
}
