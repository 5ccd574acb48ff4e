package G6;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * okhttp3.ResponseBody under its short name: j reads it as a string and g gives its source.
 */
public final class H_2 {
    public final ResponseBody body;

    public H_2(ResponseBody body) {
        this.body = body;
    }

    /**
     * The whole body as text (string).
     */
    public String j() throws IOException {
        return body.string();
    }

    /**
     * The body's source (source).
     */
    public Source g() {
        return new Source(body.source());
    }

    /**
     * An okio.BufferedSource; S opens it as an InputStream (inputStream).
     */
    public static final class Source {
        public final BufferedSource source;

        public Source(BufferedSource source) {
            this.source = source;
        }

        public InputStream S() {
            return source.inputStream();
        }
    }
}
