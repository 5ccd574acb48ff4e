/*
 * Helpers for running coroutine continuations. intercepted wraps a ContinuationImpl with the
 * dispatcher from its context and stores the wrapper in the impl's intercepted field, so later
 * calls return the stored value. startUndispatched calls a suspending block right away on the
 * calling thread, passing a continuation built around the given completion.
 */
package app.bootstrap;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import app.continuations.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import app.coroutines.InterceptorKey;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.functions.Function2;
import coroutine.FunctionContinuation;
import coroutine.ResultContinuation;

public abstract class ContinuationKt {
    // Wraps the continuation with its context's dispatcher once and caches the result on it
    public static Continuation intercepted(Continuation continuation) {
        ContinuationImpl impl;
        if (continuation instanceof ContinuationImpl) {
            impl = (ContinuationImpl) continuation;
        } else {
            impl = null;
        }
        // Any continuation that is not a ContinuationImpl is returned as given, with no lookup and
        // nothing stored.
        if (impl != null) {
            continuation = impl.intercepted;
            if (continuation == null) {
                // Any interceptor found is cast to CoroutineDispatcher, so it must be one. With no
                // interceptor the impl stores itself, so the lookup is not repeated on the next
                // call.
                ContinuationInterceptor interceptor = (ContinuationInterceptor) impl.getContext().get(InterceptorKey.INSTANCE);
                Continuation result;
                if (interceptor != null) {
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) interceptor;
                    result = new DispatchedContinuation(dispatcher, impl);
                } else {
                    result = impl;
                }
                impl.intercepted = result;
                return result;
            }
        }
        return continuation;
    }

    public static Object startUndispatched(Function2 block, Object receiver, Continuation completion) {
        CoroutineContext context = completion.getContext();
        // An empty context gets a ResultContinuation. Any other context is passed to
        // FunctionContinuation along with the completion. Whatever the block returns goes straight
        // back to the caller.
        BaseContinuationImpl resultContinuation = context == EmptyCoroutineContext.INSTANCE?new ResultContinuation(completion):new FunctionContinuation(completion, context);
        return block.invoke(receiver, resultContinuation);
    }
}
