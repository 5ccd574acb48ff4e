package G6;

import okhttp3.MediaType;

/**
 * okhttp3.MediaType under its short name; b is its type, such as "multipart".
 */
public final class u_2 {
    public final MediaType mediaType;
    public final String b;

    public u_2(MediaType mediaType) {
        this.mediaType = mediaType;
        this.b = mediaType.type();
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}
