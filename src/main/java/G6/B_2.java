package G6;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * okhttp3.Request.Builder under its short name: a is the URL and e the tags by class; d builds.
 */
public final class B_2 {
    public s_2 a;
    public String method;
    public Headers.Builder headers;
    public RequestBody body;
    public final LinkedHashMap e;

    public B_2() {
        this.method = "GET";
        this.headers = new Headers.Builder();
        this.e = new LinkedHashMap();
    }

    public B_2(g4.p_2 request) {
        this.a = (s_2) request.c;
        this.method = (String) request.b;
        this.headers = request.request.headers().newBuilder();
        this.body = request.request.body();
        this.e = new LinkedHashMap((Map) request.f);
    }

    /**
     * Sets the URL (url(String)).
     */
    public B_2 x(String url) {
        this.a = new s_2(okhttp3.HttpUrl.get(url));
        return this;
    }

    /**
     * Sets the method and body (method(String, RequestBody)).
     */
    public B_2 r(String method, RequestBody body) {
        this.method = method;
        this.body = body;
        return this;
    }

    /**
     * Sets a header, replacing any with the same name (header(String, String)).
     */
    public B_2 q(String name, String value) {
        this.headers.set(name, value);
        return this;
    }

    /**
     * Attaches a tag under its class, or removes it for null (tag(Class, Object)).
     */
    public B_2 v(Class type, Object tag) {
        if (tag == null) {
            this.e.remove(type);
        } else {
            this.e.put(type, type.cast(tag));
        }
        return this;
    }

    /**
     * Builds the okhttp3.Request (build).
     */
    public g4.p_2 d() {
        if (a == null) {
            throw new IllegalStateException("url == null");
        }
        Request.Builder builder = new Request.Builder()
                .url(a.url)
                .headers(headers.build())
                .method(method, body);
        Iterator iterator = e.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            builder.tag((Class) entry.getKey(), entry.getValue());
        }
        builder.tag(g4.p_2.Tags.class, new g4.p_2.Tags(e));
        return new g4.p_2(builder.build());
    }
}
