/*
 * Two dim requests for one view; it counts as dimmed while either is set.
 */
package live.rtc;

public final class ViewDimState {

    public boolean primaryDimmed;

    public boolean secondaryDimmed;

    public final boolean isDimmed() {
        return this.primaryDimmed || this.secondaryDimmed;
    }
}
