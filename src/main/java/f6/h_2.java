package f6;

import kotlin.coroutines.Continuation;

/**
 * A suspend lambda whose subclasses write create as i (completion first) and invokeSuspend as l.
 */
public abstract class h_2 extends SuspendLambda {
    public h_2(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Object l(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return l(result);
    }
}
