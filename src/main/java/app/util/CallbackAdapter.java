package app.util;

import app.livesdk.BridgeResult;

import com.zb.live.sdk.WalletBalance;
import com.zb.live.sdk.WalletBalanceCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Adapts the wallet balance callback (kind 9) to a BridgeResult for the reply callback in target:
 * the code and message as given, and {diamond, diamondDebt} as data when a balance came back.
 */
public final class CallbackAdapter implements WalletBalanceCallback {
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(int code, String message, WalletBalance balance) {
        Map data = null;
        if (balance != null) {
            data = new LinkedHashMap();
            data.put("diamond", Long.valueOf(balance.getDiamond()));
            data.put("diamondDebt", Long.valueOf(balance.getDiamondDebt()));
        }
        ((Function1) this.target).invoke(new BridgeResult(code, message, data));
    }
}
