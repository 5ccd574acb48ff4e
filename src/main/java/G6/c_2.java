package G6;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Short names for the companion functions of okhttp3.RequestBody, MultipartBody.Part and
 * MediaType.
 */
public final class c_2 {
    private c_2() {
    }

    /**
     * RequestBody.create(content, type); a null type sends no Content-Type.
     */
    public static RequestBody f(String content, u_2 type) {
        return RequestBody.create(content, type != null ? type.mediaType : null);
    }

    /**
     * MultipartBody.Part.createFormData(name, filename, body).
     */
    public static MultipartBody.Part g(String name, String filename, RequestBody body) {
        return MultipartBody.Part.createFormData(name, filename, body);
    }

    /**
     * MediaType.get(text).
     */
    public static u_2 j(String text) {
        return new u_2(MediaType.get(text));
    }
}
