package app.bootstrap;

import live.rtc.FirstFrameSource;

/**
 * Decides which first-frame signals may reveal an Ex room's video. A slot whose canvas last showed
 * another room (pendingFirstFrame) still holds that room's picture, so only a frame the engine
 * actually decoded for this room may reveal it; decoding-state, rebind and synthesized signals wait.
 */
public final class FrameRevealPolicy {

    private FrameRevealPolicy() {
    }

    public static boolean allows(FirstFrameSource source, boolean pendingFirstFrame) {
        return !pendingFirstFrame || source == FirstFrameSource.PHYSICAL_FIRST_FRAME;
    }

    public static boolean allowReveal(FirstFrameSource source, boolean pendingFirstFrame) {
        return allows(source, pendingFirstFrame);
    }
}
