/*
 * Pairs a Uri with mutable request state. The policy, state and items start at default values and
 * can be reassigned later.
 */
package request;

import android.net.Uri;

import java.util.List;

import policy.DefaultPolicy;

import r.l_2;

public final class UriRequest {
    public final Uri uri;
    public final l_2 observers = new l_2();
    public RequestPolicy policy = new DefaultPolicy(0);
    public int state = 0;
    /**
     * Stays null until some caller assigns a list.
     */
    public List items = null;

    /**
     构造 URI 请求包装。
     */
    public UriRequest(Uri uri) {
        this.uri = uri;
    }
}
