package G6;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * okhttp3.HttpUrl.Builder under its short name. g holds the encoded query as alternating names
 * and values (a null value is a name without "="), h the encoded fragment; a builds.
 */
public final class r_2 {
    public HttpUrl.Builder builder;
    public List g;
    public String h;

    public r_2() {
        this.builder = new HttpUrl.Builder();
    }

    public r_2(HttpUrl url) {
        setFrom(url);
    }

    private void setFrom(HttpUrl url) {
        this.builder = url.newBuilder();
        String query = url.encodedQuery();
        if (query == null) {
            this.g = null;
        } else {
            this.g = new ArrayList();
            for (String pair : query.split("&", -1)) {
                int equals = pair.indexOf('=');
                if (equals == -1) {
                    g.add(pair);
                    g.add(null);
                } else {
                    g.add(pair.substring(0, equals));
                    g.add(pair.substring(equals + 1));
                }
            }
        }
        this.h = url.encodedFragment();
    }

    /**
     * Parses input, resolved against base when base is given.
     */
    public r_2 d(HttpUrl base, String input) {
        HttpUrl url = base != null ? base.resolve(input) : HttpUrl.get(input);
        if (url == null) {
            throw new IllegalArgumentException("Invalid URL: " + input);
        }
        setFrom(url);
        return this;
    }

    /**
     * Sets the scheme (scheme).
     */
    public r_2 g(String scheme) {
        builder.scheme(scheme);
        return this;
    }

    /**
     * Sets the host (host).
     */
    public r_2 c(String host) {
        builder.host(host);
        return this;
    }

    /**
     * Sets the port (port).
     */
    public r_2 e(int port) {
        builder.port(port);
        return this;
    }

    /**
     * Replaces the path with input[pos, limit), which must start with '/' (encodedPath).
     */
    public r_2 f(int pos, int limit, String input) {
        builder.encodedPath(input.substring(pos, limit));
        return this;
    }

    /**
     * Builds the URL (build).
     */
    public s_2 a() {
        builder.encodedQuery(null);
        if (g != null) {
            for (int index = 0; index + 1 < g.size(); index += 2) {
                builder.addEncodedQueryParameter((String) g.get(index), (String) g.get(index + 1));
            }
        }
        builder.encodedFragment(h);
        return new s_2(builder.build());
    }
}
