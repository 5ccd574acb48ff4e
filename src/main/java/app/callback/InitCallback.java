package app.callback;

import app.livesdk.BridgeResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The initialize callback handed to LiveSDK: kind 1 turns (success, error) into a BridgeResult,
 * code 0 "ok" or -1 with the error, and passes it to the reply callback in target.
 */
public final class InitCallback implements Function2<Boolean, String, Unit> {
    public final int kind;
    public final Object target;

    public InitCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(Boolean success, String error) {
        BridgeResult result = Boolean.TRUE.equals(success)
                ? new BridgeResult(0, "ok")
                : new BridgeResult(-1, error != null ? error : "initialize failed");
        ((Function1) this.target).invoke(result);
        return Unit.INSTANCE;
    }
}
