/*
 * Tab positions, each paired with the fixed string that getH5Value returns; for example, TOP_TABS
 * gives top-tabs.
 */
package app.live.container;

public enum TabPlacement {
    BOTTOM_TABS("bottom-tabs"),
    TOP_TABS("top-tabs");

    private final String h5Value;

    private TabPlacement(String str) {
        this.h5Value = str;
    }

    public final String getH5Value() {
        return this.h5Value;
    }
}
