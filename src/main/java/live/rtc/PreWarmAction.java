package live.rtc;

/**
 * The warm-engine actions under the name SdkRuntime uses: kind 3 leaves the room and, unless the
 * engine is kept for reuse, destroys it; kind 4 switches a chat connection's auto-join. See
 * PreviewStateTask.
 */
public final class PreWarmAction extends PreviewStateTask {

    public PreWarmAction(Object target, boolean flag, int kind) {
        super(target, flag, kind);
    }
}
