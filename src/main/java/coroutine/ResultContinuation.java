/*
 * Context-free counterpart of FunctionContinuation: invokeSuspend rethrows a failure result and
 * otherwise passes the value through.
 */
package coroutine;

import kotlin.coroutines.Continuation;

import continuations.BaseContinuation;

import app.bootstrap.CoroutineUtil;

public final class ResultContinuation extends BaseContinuation {
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtil.throwOnFailure(result);
        return result;
    }

    public ResultContinuation(Continuation continuation) {
        super(continuation);
    }
}
