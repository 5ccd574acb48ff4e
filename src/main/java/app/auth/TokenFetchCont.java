/*
 * Resumes AuthManager.recordLiveModuleEnter by saving the incoming result and calling that method
 * again, passing itself.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokenFetchCont extends ContinuationImpl {

    public AuthManager manager;
    public int stateBits;
    public final AuthManager repository;
    public i5.e_2 request;

    public TokenFetchCont(AuthManager repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }
    public Object value;

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // OR sets only the top bit, so the lower bits keep their earlier values.
        stateBits |= 0x80000000;
        return repository.recordLiveModuleEnter(null, this);
    }
}
