package x6;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * Short names for kotlinx.coroutines builders and scope functions.
 */
public final class z_2 {
    private z_2() {
    }

    /**
     * CoroutineScope(context): the context gets a Job when it has none.
     */
    public static C6.d_2 a(CoroutineContext context) {
        return new C6.d_2(CoroutineScopeKt.CoroutineScope(context).getCoroutineContext());
    }

    /**
     * SupervisorJob() without a parent.
     */
    public static CompletableJob b() {
        return SupervisorKt.SupervisorJob(null);
    }

    /**
     * cancelChildren: cancels the children of the context's Job, if it has one; the Job itself stays
     * active, so the scope it belongs to can launch again (GiftManager stops its loads this way and
     * keeps playing later gifts on the same scopes).
     */
    public static void d(CoroutineContext context) {
        JobKt.cancelChildren(context, (CancellationException) null);
    }

    /**
     * launch with the default start; bit 1 of mask selects the default (empty) context.
     */
    public static Job o(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return BuildersKt.launch(scope, (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT, block);
    }
}
