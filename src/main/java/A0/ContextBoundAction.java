package A0;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A supplier bound to a Context, chosen by kind. Kind 3 gives the application's Resources.
 */
public final class ContextBoundAction extends Lambda implements Function0 {
    public final int kind;
    public final Context context;

    public ContextBoundAction(int kind, Context context) {
        super(0);
        if (kind != 3) {
            throw new IllegalArgumentException("unknown ContextBoundAction kind " + kind);
        }
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object invoke() {
        return context.getApplicationContext().getResources();
    }
}
