package gate;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

/**
 * What a background IM logout needs: the logout call (answering the SDK's code), the check that a
 * user is still logged in, the single-thread executor it runs on (shut down by
 * ImManager.release) and the executor results are posted to.
 */
public final class RequestGate {
    public final Function0<Integer> logoutCode;
    public final Function0<Boolean> isStillLoggedIn;
    public final Object executor;
    public final Executor callbackExecutor;

    public RequestGate(Function0<Integer> logoutCode, Function0<Boolean> isStillLoggedIn, ExecutorService executor, Executor callbackExecutor) {
        this.logoutCode = logoutCode;
        this.isStillLoggedIn = isStillLoggedIn;
        this.executor = executor;
        this.callbackExecutor = callbackExecutor;
    }
}
