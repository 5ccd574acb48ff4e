package D0;

import app.live.container.RoomFragmentAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Back-press guard of LoadingDialog: runs the room action and reports the press as consumed.
 */
public final class b_2 extends Lambda implements Function0 {
    public final int kind;
    public final RoomFragmentAction action;

    public b_2(int kind, RoomFragmentAction action) {
        super(0);
        this.kind = kind;
        this.action = action;
    }

    @Override
    public Object invoke() {
        this.action.invoke();
        return Boolean.TRUE;
    }
}
