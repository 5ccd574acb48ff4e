package app.bridge;

import app.dispatch.MethodResultWrapper;
import app.livesdk.BridgeResult;
import app.livesdk.CallbackHandler;
import app.livesdk.LivePlugin;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Answers the initialize call once (kind 1): the first BridgeResult sets the shared replied flag
 * and is replied on the plug-in's main thread; any later one is dropped.
 */
public final class InitResultCallback implements Function1<BridgeResult, Unit> {
    public final LivePlugin plugin;
    public final Ref.BooleanRef replied;
    public final MethodChannel.Result result;
    public final int kind;

    public InitResultCallback(LivePlugin plugin, Ref.BooleanRef replied, MethodChannel.Result result, int kind) {
        this.plugin = plugin;
        this.replied = replied;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public Unit invoke(BridgeResult bridgeResult) {
        synchronized (this.replied) {
            if (this.replied.element) {
                return Unit.INSTANCE;
            }
            this.replied.element = true;
        }
        new CallbackHandler(this.plugin, 0, (MethodResultWrapper) this.result).invoke(bridgeResult);
        return Unit.INSTANCE;
    }
}
