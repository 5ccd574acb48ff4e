package core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A task tied to an owner object. Kind 14 resumes the suspended coroutine held as owner with
 * Unit, so the coroutine continues once the task has run on the thread it was posted to. For
 * other kinds the task only carries its owner (read through owner), and running it does nothing.
 */
public final class OwnerTask extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final Object owner;

    public OwnerTask(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        if (kind == 14) {
            ((Continuation<Unit>) owner).resumeWith(Unit.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
