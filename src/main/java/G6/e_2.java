package G6;

import android.os.Handler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lambdas over shared state, chosen by kind. Kind 6 cancels a pending window snapshot: unless the
 * result was already delivered, it marks it delivered and removes the timeout task.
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
                n6.o_2 delivered = (n6.o_2) first;
                h1.p_2 holder = (h1.p_2) second;
                n6.r_2 timeoutTask = (n6.r_2) third;
                if (!delivered.a) {
                    delivered.a = true;
                    if (timeoutTask.a != null) {
                        ((Handler) holder.c).removeCallbacks((Runnable) timeoutTask.a);
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
