package app.coroutines;

import kotlin.coroutines.ContinuationInterceptor;

/**
 * The context key of a ContinuationInterceptor; INSTANCE is ContinuationInterceptor.Key.
 */
public final class InterceptorKey {
    public static final ContinuationInterceptor.Key INSTANCE = ContinuationInterceptor.Key;

    private InterceptorKey() {
    }
}
