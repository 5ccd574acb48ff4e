/*
 * Reads a value from an AuthManager on every call rather than once, so changes to its base URL
 * provider or session show up; unknown kinds fall back to the app id like kind 1.
 */
package app.auth;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/*
 * Produces one of the configured endpoint values, selected by kind.
 */
public final class EndpointProvider extends Lambda implements Function0 {
    public final int kind;
    public final AuthManager config;

    public EndpointProvider(AuthManager config, int kind) {
        super(0);
        this.kind = kind;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Every trailing slash is removed: a base of "x//" gives "x" here and
                // "x/user/api/v1" for kind 2.
                return kotlin.text.StringsKt.trimEnd((String) config.apiBaseUrlProvider.invoke(), '/');
            case 1:
                return config.session.appId;
            case 2:
                return kotlin.text.StringsKt.trimEnd((String) config.apiBaseUrlProvider.invoke(), '/') + "/user/api/v1";
            default:
                return config.session.appId;
        }
    }
}
