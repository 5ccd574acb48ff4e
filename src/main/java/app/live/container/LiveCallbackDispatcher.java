/*
 * Holds six shared function objects, each applied to a LiveContainerCallback to fire one
 * secondary-screen lifecycle notification. The kind number fixed at construction picks the branch
 * in invoke, and every branch returns Unit. Kinds 0 and 1 both call willExitSecondary, kind 3
 * takes a Boolean instead of a callback, and any kind above 4 falls through to didEnterSecondary.
 */
package app.live.container;

import com.zb.live.sdk.LiveContainerCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LiveCallbackDispatcher extends Lambda implements Function1 {
    public static final LiveCallbackDispatcher willExitSecondaryOne = new LiveCallbackDispatcher(1, 0);
    public static final LiveCallbackDispatcher willExitSecondaryTwo = new LiveCallbackDispatcher(1, 1);
    public static final LiveCallbackDispatcher didExitSecondary = new LiveCallbackDispatcher(1, 2);
    public static final LiveCallbackDispatcher booleanSink = new LiveCallbackDispatcher(1, 3);
    public static final LiveCallbackDispatcher willEnterSecondary = new LiveCallbackDispatcher(1, 4);
    public static final LiveCallbackDispatcher didEnterSecondary = new LiveCallbackDispatcher(1, 5);
    /**
     * Branch selector for invoke; the static instances use 0 through 5.
     */
    public final int kind;

    /**
     * arity is passed to Lambda as the function's parameter count, and every instance here uses 1.
     */
    public LiveCallbackDispatcher(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                LiveContainerCallback dispatch = (LiveContainerCallback) obj;
                // Throws NullPointerException for a null callback before any method is called, as
                // each of the other callback branches does too.
                Intrinsics.checkNotNullParameter(dispatch, "it");
                dispatch.willExitSecondary();
                return Unit.INSTANCE;
            case 1:
                LiveContainerCallback dispatch1 = (LiveContainerCallback) obj;
                Intrinsics.checkNotNullParameter(dispatch1, "it");
                dispatch1.willExitSecondary();
                return Unit.INSTANCE;
            case 2:
                LiveContainerCallback dispatch2 = (LiveContainerCallback) obj;
                Intrinsics.checkNotNullParameter(dispatch2, "it");
                dispatch2.didExitSecondary();
                return Unit.INSTANCE;
            case 3:
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            case 4:
                LiveContainerCallback dispatch4 = (LiveContainerCallback) obj;
                Intrinsics.checkNotNullParameter(dispatch4, "it");
                dispatch4.willEnterSecondary();
                return Unit.INSTANCE;
            default:
                LiveContainerCallback dispatch5 = (LiveContainerCallback) obj;
                Intrinsics.checkNotNullParameter(dispatch5, "it");
                dispatch5.didEnterSecondary();
                return Unit.INSTANCE;
        }
    }
}
