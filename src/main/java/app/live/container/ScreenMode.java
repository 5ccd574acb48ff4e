/*
 * Screen modes as plain constants carrying no data or behavior of their own.
 */
package app.live.container;

public enum ScreenMode {
    AUTOMATIC,
    EMBEDDED,
    FULL_SCREEN;

    private ScreenMode() {
    }
}
