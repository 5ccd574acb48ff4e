package continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

/**
 * kotlin.coroutines.jvm.internal.RestrictedContinuationImpl under another name: a continuation
 * whose completion runs in the empty context.
 */
public abstract class BaseContinuation extends RestrictedContinuationImpl {
    public BaseContinuation(Continuation completion) {
        super(completion);
    }
}
