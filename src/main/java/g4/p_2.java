package g4;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * An okhttp3.Request (request) as the HTTP code names it: b is the method, c the URL and f the
 * tags by class.
 */
public final class p_2 {
    public final Request request;
    public final String b;
    public final G6.s_2 c;
    public final Map f;

    public p_2(Request request) {
        this.request = request;
        this.b = request.method();
        this.c = new G6.s_2(request.url());
        Tags tags = request.tag(Tags.class);
        this.f = tags != null ? tags.map : Collections.emptyMap();
    }

    /**
     * A builder holding this request's URL, method, headers, body and tags (newBuilder).
     */
    public G6.B_2 k() {
        return new G6.B_2(this);
    }

    /**
     * The tags of a request built by G6.B_2, kept on the okhttp3.Request under this class.
     */
    public static final class Tags {
        public final Map map;

        public Tags(Map map) {
            this.map = Collections.unmodifiableMap(new LinkedHashMap(map));
        }
    }
}
