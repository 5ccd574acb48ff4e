/*
 * Resumes AuthManager.uploadWithAuth: it stores the incoming result, sets the top bit of
 * stateBits, and calls that method again with this object.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.File;

public final class TokenSaveCont extends ContinuationImpl {

    public final AuthManager repository;
    public AuthManager service;
    public i5.e_2 request;
    public String appKey;
    public String userId;
    public String token;
    public File file;
    public kotlinx.coroutines.sync.Mutex result;
    public int stateBits;

    public TokenSaveCont(AuthManager repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }
    public Object value;

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        stateBits |= 0x80000000;
        // All four leading arguments are passed as null each time this continuation resumes.
        return repository.uploadWithAuth(null, null, null, null, this);
    }
}
