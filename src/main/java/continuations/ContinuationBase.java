/*
 * Gives subclasses the Kotlin runtime's continuation base through two constructors.
 */
package continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * kotlin.coroutines.jvm.internal.ContinuationImpl under another name.
 */
public abstract class ContinuationBase extends ContinuationImpl {
    /**
     * The context comes from completion.
     */
    public ContinuationBase(Continuation completion) {
        super(completion);
    }

    /**
     * The given context is used in place of completion's.
     */
    public ContinuationBase(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }
}
