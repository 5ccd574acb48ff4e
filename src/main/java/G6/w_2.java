/*
 * Builds a multipart request body from a boundary, a media type and a list of parts, then forwards
 * sizing and writing to okhttp's MultipartBody.
 */
package G6;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.ByteString;

/**
 * okhttp3.MultipartBody under its short name, built from a boundary, a type and its parts; e is
 * MultipartBody.FORM.
 */
public final class w_2 extends RequestBody {
    public static final u_2 e = new u_2(MultipartBody.FORM);

    public final MultipartBody body;

    public w_2(ByteString boundary, u_2 type, List parts) {
        // The boundary bytes are read as UTF-8 text, and setType rejects any type whose kind is
        // not multipart.
        MultipartBody.Builder builder = new MultipartBody.Builder(boundary.utf8()).setType(type.mediaType);
        for (Object part : parts) {
            // Each element must be a MultipartBody.Part, or the cast throws.
            builder.addPart((MultipartBody.Part) part);
        }
        this.body = builder.build();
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
