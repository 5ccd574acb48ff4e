package refs;

import android.view.View;
import android.webkit.WebView;

import app.live.container.ViewReadyHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound reference to one of ViewReadyHelper's frame waits, usable as a two-argument function:
 * kind 2 is afterWindowFrame(View, Function0), kind 3 is afterWebFrame(WebView, Function0).
 */
public final class FrameFunctionReference extends FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /** Flags of the referenced declaration's container; 0 for a class member. */
    public final int containerFlags;

    public FrameFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int containerFlags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.containerFlags = containerFlags;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object view, Object ready) {
        ViewReadyHelper helper = (ViewReadyHelper) this.receiver;
        switch (this.kind) {
            case 2:
                helper.afterWindowFrame((View) view, (Function0) ready);
                return kotlin.Unit.INSTANCE;
            default:
                helper.afterWebFrame((WebView) view, (Function0) ready);
                return kotlin.Unit.INSTANCE;
        }
    }
}
