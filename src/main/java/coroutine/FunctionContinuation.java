/*
 * Continuation that carries an explicit coroutine context; resuming rethrows a failure result and
 * otherwise returns the result unchanged.
 */
package coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import continuations.ContinuationBase;

import app.bootstrap.CoroutineUtil;

public final class FunctionContinuation extends ContinuationBase {
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtil.throwOnFailure(result);
        return result;
    }

    public FunctionContinuation(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation, coroutineContext);
    }
}
