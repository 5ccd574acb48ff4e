/*
 * Wraps one no-argument action on a LiveContainerFragment, chosen by kind, so the fragment's
 * operations can be passed around as Kotlin functions. Most kinds call one fragment method and
 * return Unit; kind 4 returns dispatchBack's result and kind 9 the bridge's version info. Kind 1
 * chains to a kind 0 instance, and kind 5 moves the WebView to a recharge route only when the
 * fragment is attached and a host-opened secondary root is showing.
 */
package app.live.container;

import android.webkit.WebView;

import com.zb.live.sdk.LiveContainerFragment;
import com.zb.live.web.LiveBridge;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class RoomFragmentAction extends Lambda implements Function0 {

    public final int kind;
    public final LiveContainerFragment fragment;

    public RoomFragmentAction(LiveContainerFragment fragment, int kind) {
        // Declares arity 0 to the Kotlin Lambda base.
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.fragment.openFeedPage();
                return Unit.INSTANCE;
            case 1:
                LiveContainerFragment liveContainerFragment = this.fragment;
                // Hands coverBeforeRoomExit a kind 0 action, which opens the feed page, as its
                // follow-up.
                liveContainerFragment.coverBeforeRoomExit(new RoomFragmentAction(liveContainerFragment, 0));
                return Unit.INSTANCE;
            case 2:
                LiveContainerFragment liveContainerFragment2 = this.fragment;
                // Same pattern, with a LiveEventHandler of kind 9 passed for the room
                // presentation.
                liveContainerFragment2.prepareSecondaryPresentation("room", new LiveEventHandler(liveContainerFragment2, 9));
                return Unit.INSTANCE;
            case 3:
                this.fragment.performClose();
                return Unit.INSTANCE;
            case 4:
                // Unlike kind 7, returns dispatchBack's result to the caller.
                return this.fragment.dispatchBack();
            case 5:
                LiveContainerFragment liveContainerFragment3 = this.fragment;
                // All three must hold: fragment added, views ready and the secondary root opened
                // by the host; otherwise nothing happens and Unit is returned.
                if (liveContainerFragment3.isAdded() && liveContainerFragment3.viewsReady && liveContainerFragment3.hostOpenedSecondaryRoot) {
                    WebView webView = liveContainerFragment3.webView;
                    if (webView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                    // The script records the recharge entry on window and in sessionStorage, with
                    // the storage write in try/catch because sessionStorage access can throw, then
                    // changes the hash route so the page navigates without a reload.
                    webView.evaluateJavascript("(function(){window.__LIVE_HOST_ENTRY__='recharge';try{sessionStorage.setItem('__LIVE_HOST_ENTRY__','recharge')}catch(e){}location.hash='#/recharge?host=1';})();", null);
                }
                return Unit.INSTANCE;
            case 6:
                LiveContainerFragment liveContainerFragment4 = this.fragment;
                // Clears the host-opened flag and its return point together, so kind 5 does
                // nothing afterwards.
                liveContainerFragment4.hostOpenedSecondaryRoot = false;
                liveContainerFragment4.hostSecondaryReturnPoint = null;
                return Unit.INSTANCE;
            case 7:
                // Runs dispatchBack but returns Unit instead of its result.
                this.fragment.dispatchBack();
                return Unit.INSTANCE;
            case 8:
                this.fragment.finishSecondaryDismiss(true);
                return Unit.INSTANCE;
            case 9:
                LiveBridge liveBridge = this.fragment.bridge;
                if (liveBridge != null) {
                    return liveBridge.getVersionInfo$live_core_release();
                }
                // An uninitialized bridge raises Kotlin's lateinit error.
                Intrinsics.throwUninitializedPropertyAccessException("bridge");
                throw null;
            case 10:
                this.fragment.resolveAndLoadEntry();
                return Unit.INSTANCE;
            default:
                // Any kind outside 0 to 10 closes, the same as kind 3.
                this.fragment.performClose();
                return Unit.INSTANCE;
        }
    }
}
