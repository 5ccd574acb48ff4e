/*
 * Resumes AuthManager.refreshAccessToken by saving the incoming result in value and calling that
 * method again with this object.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokenRefreshCont extends ContinuationImpl {

    public AuthManager manager;
    public int stateBits;
    public final AuthManager repository;

    public TokenRefreshCont(AuthManager repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }
    public Object value;

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // Only the top bit is set, and the lower bits of stateBits keep their values.
        stateBits |= 0x80000000;
        return repository.refreshAccessToken(this);
    }
}
