/*
 * Sends a file as an okhttp upload body: the constructor builds the real body once, and each
 * RequestBody method forwards to it unchanged.
 */
package G6;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * The body of a file upload, as RequestBody.create(file, type).
 */
public final class C_2 extends RequestBody {
    public final RequestBody body;

    public C_2(u_2 type, File file) {
        // A null type leaves the media type null, so the upload carries no Content-Type.
        this.body = RequestBody.create(file, type != null ? type.mediaType : null);
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}
