package app.live.container;

import com.zb.live.sdk.WalletBalance;
import com.zb.live.sdk.WalletBalanceCallback;


/**
 * Coroutine body that delivers a wallet balance result to the callback, turning a failed result
 * into a 0/0 balance.
 */
public final class WalletBalanceCoroutine extends f6.h_2 implements m6.p_2 {
    public final WalletBalanceCallback $callback;
    public final Object $result;

    public WalletBalanceCoroutine(WalletBalanceCallback walletBalanceCallback, Object obj, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$callback = walletBalanceCallback;
        this.$result = obj;
    }

    @Override
    public final kotlin.coroutines.Continuation i(kotlin.coroutines.Continuation continuation, Object obj) {
        return new WalletBalanceCoroutine(this.$callback, this.$result, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        WalletBalanceCoroutine coroutine = (WalletBalanceCoroutine) i((kotlin.coroutines.Continuation) obj2, (kotlinx.coroutines.CoroutineScope) obj);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Object result = this.$result;
        // A failed lookup is reported as an empty balance
        if (Y5.g_2.a(result) != null) {
            result = new WalletBalance(0L, 0L);
        }
        // Code 0 and "ok" are sent in both cases, so a failure shows up only as the 0/0 balance.
        this.$callback.onResult(0, "ok", (WalletBalance) result);
        return kotlin.Unit.INSTANCE;
    }
}
