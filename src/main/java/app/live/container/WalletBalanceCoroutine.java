/*
 * Reports the result of a wallet balance lookup to a WalletBalanceCallback, always with code 0 and
 * "ok". When Y5.g_2.a returns non-null for the stored result, a WalletBalance of zero and zero is
 * sent in its place. Otherwise the result itself is sent.
 */
package app.live.container;

import com.zb.live.sdk.WalletBalance;
import com.zb.live.sdk.WalletBalanceCallback;


public final class WalletBalanceCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final WalletBalanceCallback $callback;
    /**
     * Whenever Y5.g_2.a returns null for this value, it must be a WalletBalance, or the cast at
     * onResult throws ClassCastException.
     */
    public final Object $result;

    public WalletBalanceCoroutine(WalletBalanceCallback walletBalanceCallback, Object obj, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$callback = walletBalanceCallback;
        this.$result = obj;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new WalletBalanceCoroutine(this.$callback, this.$result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WalletBalanceCoroutine coroutine = (WalletBalanceCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The body never suspends, so this value is the Unit passed by invoke, and throwOnFailure
        // only rethrows a failure value handed in directly.
        kotlin.ResultKt.throwOnFailure(obj);
        Object result = this.$result;
        // A failed lookup is reported as an empty balance
        if (Y5.g_2.a(result) != null) {
            result = new WalletBalance(0L, 0L);
        }
        // Both paths arrive with code 0 and "ok", so the callback sees a zero balance where a
        // lookup failed.
        this.$callback.onResult(0, "ok", (WalletBalance) result);
        return kotlin.Unit.INSTANCE;
    }
}
