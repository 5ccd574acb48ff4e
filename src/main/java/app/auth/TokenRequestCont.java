/*
 * Resumes AuthManager.ensureValidAccessToken: the incoming result is kept in result, the top bit
 * of stateBits is set, and the method is called again with null as its first argument and this
 * object.
 */
package app.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokenRequestCont extends ContinuationImpl {
    public AuthManager manager;
    public kotlinx.coroutines.sync.Mutex session;
    public Boolean cachedFlag;
    public final AuthManager repository;
    public int stateBits;

    public TokenRequestCont(AuthManager repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }
    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateBits |= 0x80000000;
        return repository.ensureValidAccessToken(null, this);
    }
}
