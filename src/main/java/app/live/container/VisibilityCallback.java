/*
 * Function1 taking a Boolean result. The first call runs onVisible for true, or sets visible and
 * runs onHidden for false. Later calls do nothing because the shared completed box is already set.
 */
package app.live.container;

public final class VisibilityCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.internal.Ref.BooleanRef $completed;
    public final RoomFragmentAction $onVisible;
    public final kotlin.jvm.internal.Ref.BooleanRef $visible;
    public final RoomFragmentAction $onHidden;

    public VisibilityCallback(kotlin.jvm.internal.Ref.BooleanRef completed, RoomFragmentAction roomFragmentAction, kotlin.jvm.internal.Ref.BooleanRef visible, RoomFragmentAction roomFragmentAction2) {
        super(1);
        this.$completed = completed;
        this.$onVisible = roomFragmentAction;
        this.$visible = visible;
        this.$onHidden = roomFragmentAction2;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean bool = ((Boolean) obj).booleanValue();
        // Only the first result is acted upon
        if (!this.$completed.element) {
            // completed is set before either action runs, so a re-entrant call from inside
            // onVisible or onHidden is ignored as well.
            this.$completed.element = true;
            if (bool) {
                this.$onVisible.invoke();
            } else {
                // visible is set to true only on the false branch, before onHidden runs, so
                // onHidden can already read the new value.
                this.$visible.element = true;
                this.$onHidden.invoke();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
