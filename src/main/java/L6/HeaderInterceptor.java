package L6;

import i5.ResourceLifecycle;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The ApiClient's two interceptors. Kind 1 (application interceptor) adds the headers of the
 * request's ResourceLifecycle tag, if it has one. Kind 2 (network interceptor) asks for JSON
 * unless the request already names what it accepts.
 */
public final class HeaderInterceptor implements Interceptor {
    public final int kind;

    public HeaderInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (kind == 1) {
            ResourceLifecycle lifecycle = request.tag(ResourceLifecycle.class);
            if (lifecycle == null) {
                return chain.proceed(request);
            }
            Request.Builder builder = request.newBuilder();
            for (Map.Entry<String, String> header : lifecycle.headers().entrySet()) {
                // Headers the request set itself are kept.
                if (request.header(header.getKey()) == null && header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            return chain.proceed(builder.build());
        }
        if (request.header("Accept") != null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("Accept", "application/json").build());
    }
}
