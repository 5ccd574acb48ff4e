package G6;

import java.io.Closeable;

import okhttp3.Response;

/**
 * okhttp3.Response under its short name: d is the status code and g the body, or null.
 */
public final class F_2 implements Closeable {
    public final Response response;
    public final int d;
    public final H_2 g;

    public F_2(Response response) {
        this.response = response;
        this.d = response.code();
        this.g = response.body() != null ? new H_2(response.body()) : null;
    }

    /**
     * Whether the code is in 200..299 (isSuccessful).
     */
    public boolean d() {
        return response.isSuccessful();
    }

    @Override
    public void close() {
        response.close();
    }
}
