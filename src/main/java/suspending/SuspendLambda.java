package suspending;

import kotlin.coroutines.Continuation;

/**
 * A suspend lambda whose subclasses write create with the completion first: f6.SuspendLambda under
 * this package's member name.
 */
public abstract class SuspendLambda extends f6.SuspendLambda {
    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    /**
     * create(value, completion) with the arguments swapped; subclasses that can be started
     * override it.
     */
    public Continuation create(Continuation completion, Object value) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    public final Continuation i(Continuation completion, Object value) {
        return create(completion, value);
    }
}
