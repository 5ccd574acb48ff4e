/*
 * Coroutine continuation for LiveRuntime.loadGift. On resumption it stores the result, sets the
 * top bit of flags and calls cacheRef.loadGift again with the saved source and itself, so the
 * suspended call carries on from label.
 */
package app.gift;

import app.live.LiveRuntime;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public LiveRuntime cache;
    public String source;
    public int label;
    public Object lastResult;
    public int flags;
    public final LiveRuntime cacheRef;

    public LoadContinuation(LiveRuntime liveRuntime, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.cacheRef = liveRuntime;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        this.flags |= Integer.MIN_VALUE;
        return this.cacheRef.loadGift(this.source, this);
    }
}
