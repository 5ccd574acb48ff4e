/*
 * Receives the string results of evaluated JavaScript and routes them by kind. Kinds 0 and 1 pass
 * the raw result to the fragment's back handlers, and other kinds call a ready function with a
 * boolean.
 */
package app.live.container;

import android.webkit.ValueCallback;

import com.zb.live.sdk.LiveContainerFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LiveScriptCallback implements ValueCallback {
    public final Object target;
    public final int kind;

    public LiveScriptCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        switch (this.kind) {
            case 0:
                LiveContainerFragment.onStandaloneBackResult((LiveContainerFragment) this.target, (String) obj);
                return;
            case 1:
                LiveContainerFragment.onBackJsResult((LiveContainerFragment) this.target, (String) obj);
                return;
            default:
                Function1 ready = (Function1) this.target;
                String result = (String) obj;
                Intrinsics.checkNotNullParameter(ready, "$ready");
                // WebView results arrive JSON-encoded, so only a script value of boolean true
                // gives the exact text "true". A null result, or the string "true", which arrives
                // quoted, gives false.
                ready.invoke(Intrinsics.areEqual(result, "true"));
                return;
        }
    }
}
