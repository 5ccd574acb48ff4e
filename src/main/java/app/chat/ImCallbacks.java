/*
 * A one-argument lambda whose tag picks one of three behaviours: a randomised delay, running a
 * task that is passed in, or logging a terminal logout code. JITTER and ACK are shared instances
 * of the first two behaviours, and the ImManager constructor builds the third.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.ThreadLocalRandom;

public final class ImCallbacks extends Lambda implements Function1 {
    public final int tag;

    public ImCallbacks(int arity, int id) {
        super(arity);
        this.tag = id;
    }

    public ImCallbacks(ImManager manager) {
        super(1);
        this.tag = 2;
    }

    public static final ImCallbacks JITTER = new ImCallbacks(1, 0);
    public static final ImCallbacks ACK = new ImCallbacks(1, 1);

    @Override
    public final Object invoke(Object arg) {
        switch (tag) {
            case 0: {
                long base = ((Number) arg).longValue();
                // The result is a value from four-fifths to six-fifths of base using integer
                // division. For base 1000 the bounds are 800 and 1201, and because nextLong
                // excludes its upper bound the result falls between 800 and 1200 inclusive. A
                // negative base makes the lower bound exceed the upper, and nextLong then throws.
                return ThreadLocalRandom.current().nextLong(4 * base / 5, (6 * base / 5) + 1);
            }
            case 1: {
                Function0 taskFn = (Function0) arg;
                Intrinsics.checkNotNullParameter(taskFn, "it");
                // The task runs on the caller's thread, and Unit is returned.
                taskFn.invoke();
                return Unit.INSTANCE;
            }
            default: {
                int code = ((Number) arg).intValue();
                ImManager.logError("terminal IM logout code=" + code, null);
                return Unit.INSTANCE;
            }
        }
    }
}
