/*
 * Acts as a single callable that takes one of two actions, chosen by kind. Kind 0 relays a bridge
 * result to a method reply on the main thread, and any other kind cancels a pending runnable on a
 * context's handler.
 */
package app.livesdk;

import app.dispatch.MethodResultWrapper;
import app.live.task.LiveTaskRunner;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import support.PendingRunnable;

import coroutines.CoroutineContext;

import kotlin.Unit;

public final class CallbackHandler implements Function1 {

    public final int kind;

    public final Object target;

    public final Object argument;

    public CallbackHandler(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // functions.BooleanCallback
    public final Object invoke(Object obj) {
        // The casts of target and argument depend on kind, so the constructor's values must match
        // it: LivePlugin and MethodResultWrapper for 0, and CoroutineContext and PendingRunnable
        // otherwise.
        switch (this.kind) {
            case 0:
                LivePlugin livePlugin = (LivePlugin) this.target;
                MethodResultWrapper methodResultWrapper = (MethodResultWrapper) this.argument;
                BridgeResult bridgeResult = (BridgeResult) obj;
                Intrinsics.checkNotNullParameter(bridgeResult, "r");
                livePlugin.mainHandler.post(new LiveTaskRunner(methodResultWrapper, 22, bridgeResult));
                break;
            default:
                ((CoroutineContext) this.target).handler.removeCallbacks((PendingRunnable) this.argument);
                break;
        }
        return Unit.INSTANCE;
    }
}
