/*
 * Pushes an auth session into the fragment's WebView as a Kotlin coroutine body. invoke builds a
 * fresh instance through create with the same JSON and fragment, then runs invokeSuspend at once.
 * invokeSuspend rewrites the JSON with SessionJsonBuilder and evaluates a script that stores it as
 * window.__LIVE_SESSION__. If the page exposes LiveBridge.onNativeEvent, the script also delivers
 * it as an auth_session event.
 */
package app.live.container;

import android.webkit.WebView;

import com.zb.live.sdk.LiveContainerFragment;

import auth.SessionJsonBuilder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class AuthSessionInjector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JSONObject sessionJson;
    public final LiveContainerFragment fragment;

    public AuthSessionInjector(JSONObject jSONObject, LiveContainerFragment liveContainerFragment, Continuation continuation) {
        super(2, continuation);
        this.sessionJson = jSONObject;
        this.fragment = liveContainerFragment;
    }

    @Override
    // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        AuthSessionInjector injector = (AuthSessionInjector) create(scope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        injector.invokeSuspend(unit);
        return unit;
    }

    @Override
    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new AuthSessionInjector(this.sessionJson, this.fragment, continuation);
    }

    @Override
    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed value carries a failure, so a failed resume never reaches the
        // WebView.
        ResultKt.throwOnFailure(result);
        JSONObject build = SessionJsonBuilder.build(this.sessionJson);
        // The JSONObject's text is spliced in twice as a JavaScript object literal, and the &&
        // chain turns the event call into a no-op on pages without the bridge.
        String str = "window.__LIVE_SESSION__=" + build + ";window.LiveBridge && window.LiveBridge.onNativeEvent && window.LiveBridge.onNativeEvent({event:'auth_session',data:" + build + "});";
        WebView webView = this.fragment.webView;
        if (webView != null) {
            webView.evaluateJavascript(str, null);
            return Unit.INSTANCE;
        }
        // A null webView is an unset lateinit, so this throws UninitializedPropertyAccessException
        // instead of skipping the injection.
        Intrinsics.throwUninitializedPropertyAccessException("webView");
        throw null;
    }
}
