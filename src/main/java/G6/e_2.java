package G6;

import android.os.Handler;

import app.bundle.DispatchHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Lambdas over shared state, chosen by kind. Kind 6 cancels a pending window snapshot: unless the
 * result was already delivered, it marks it delivered and removes the timeout task from the
 * holder's handler, as DispatchHolder.completeSnapshot does, without calling back.
 */
public final class e_2 extends Lambda implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public e_2(Object first, Object second, Object third, int kind) {
        super(0);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 6: {
                Ref.BooleanRef delivered = (Ref.BooleanRef) first;
                DispatchHolder holder = (DispatchHolder) second;
                Ref.ObjectRef timeoutTask = (Ref.ObjectRef) third;
                if (!delivered.element) {
                    delivered.element = true;
                    if (timeoutTask.element != null) {
                        ((Handler) holder.secondary).removeCallbacks((Runnable) timeoutTask.element);
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
