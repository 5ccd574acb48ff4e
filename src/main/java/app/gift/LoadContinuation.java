package app.gift;

import app.live.LiveRuntime;

/**
 * Holds the state of LiveRuntime.load between resumptions.
 */
public final class LoadContinuation extends f6.c_2 {
    public LiveRuntime cache;
    public String source;
    public int label;
    public Object lastResult;
    public int flags;
    public final LiveRuntime cacheRef;

    public LoadContinuation(LiveRuntime liveRuntime, f6.c_2 completion) {
        super(completion);
        this.cacheRef = liveRuntime;
    }

    @Override
    public final Object l(Object result) {
        this.lastResult = result;
        // The sign bit in flags marks this continuation as resumed before load is re-entered.
        this.flags |= Integer.MIN_VALUE;
        return this.cacheRef.loadGift(this.source, this);
    }
}
