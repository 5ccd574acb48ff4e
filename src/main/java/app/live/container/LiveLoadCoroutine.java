/*
 * Applies the result of an entry load to a LiveContainerFragment, but only while the fragment is
 * added, its views are ready and the load's generation is still the current one. It stores the
 * version info on the bridge, derives the H5 base URL from the loaded URL, and loads that URL into
 * the WebView with a hash route for the entry page. Last, it asks the fragment to enter the live
 * module with the same version info.
 */
package app.live.container;

import android.webkit.WebView;

import com.zb.live.sdk.LiveContainerFragment;
import com.zb.live.web.LiveBridge;


public final class LiveLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LiveContainerFragment $container;
    /**
     * Compared against the fragment's entryLoadGeneration. Only an equal value lets this result
     * apply.
     */
    public final int $generation;
    public final String $url;
    public final i5.e_2 $versionInfo;

    public LiveLoadCoroutine(LiveContainerFragment liveContainerFragment, int generation, i5.e_2 versionInfo, String url, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$container = liveContainerFragment;
        this.$generation = generation;
        this.$versionInfo = versionInfo;
        this.$url = url;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LiveLoadCoroutine(this.$container, this.$generation, this.$versionInfo, this.$url, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LiveLoadCoroutine coroutine = (LiveLoadCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body never suspends, so invoke runs it to completion and returns Unit right away.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        LiveContainerFragment liveContainerFragment = this.$container;
        // If the fragment was detached or its views torn down meanwhile, the result is dropped
        // with no error.
        if (liveContainerFragment.isAdded()) {
            if (liveContainerFragment.viewsReady) {
                // Ignore results of an entry load that has since been superseded
                if (this.$generation == liveContainerFragment.entryLoadGeneration) {
                    LiveBridge liveBridge = liveContainerFragment.bridge;
                    if (liveBridge == null) {
                        // An uninitialized bridge throws here instead of being skipped, even
                        // though the guards above passed.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bridge");
                        throw null;
                    }
                    i5.e_2 versionInfo = this.$versionInfo;
                    liveBridge.setVersionInfo$live_core_release(versionInfo);
                    String str = this.$url;
                    String baseUrl = kotlin.text.StringsKt.substringBeforeLast(str, '/', str);
                    if (baseUrl.length() <= 0 || !kotlin.text.CharsKt.equals(baseUrl.charAt(kotlin.text.StringsKt.getLastIndex(baseUrl)), '/', false)) {
                        baseUrl = baseUrl.concat("/");
                    }
                    liveContainerFragment.h5BaseUrl = baseUrl;
                    // For URLs containing android_asset (case-sensitive), the base is recomputed
                    // and a slash is always appended, without the trailing-slash check.
                    if (kotlin.text.StringsKt.contains(str, "android_asset", false)) {
                        liveContainerFragment.h5BaseUrl = kotlin.text.StringsKt.substringBeforeLast(str, '/', str).concat("/");
                    }
                    WebView webView = liveContainerFragment.webView;
                    if (webView == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                    ContainerPage containerPage = liveContainerFragment.containerPage;
                    containerPage.getClass();
                    String path = null;
                    // HOME loads the URL unchanged. RECHARGE swaps any existing fragment for its
                    // hash route.
                    switch (containerPage) {
                        case HOME:
                            path = null;
                            break;
                        case RECHARGE:
                            path = "/recharge?host=1";
                            break;
                        default:
                            throw new kotlin.NoWhenBranchMatchedException();
                    }
                    if (path != null) {
                        str = kotlin.text.StringsKt.substringBefore(str, '#', str) + "#" + path;
                    }
                    webView.loadUrl(str);
                    liveContainerFragment.enterLiveModuleIfNeeded(versionInfo);
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
