package app.upload;

import java.io.File;

/**
 * The file to upload with its MIME type. copied is true only for a temporary copy made for the
 * upload (a compressed JPEG), which the uploader deletes afterwards; the caller's file is never
 * marked copied.
 */
public final class FileCopyResult {
    public final File file;
    public final String mimeType;
    public final boolean copied;

    public FileCopyResult(File file, String mimeType, boolean copied) {
        this.file = file;
        this.mimeType = mimeType;
        this.copied = copied;
    }

    @Override
    public String toString() {
        return "FileCopyResult(file=" + this.file + ", mimeType=" + this.mimeType + ", copied=" + this.copied + ")";
    }
}
