// Stand-in for the merged encoder library's encoder of LiveRtcManager, a type with no fields: it writes none.
package app.codec;

public final class LiveRtcManagerEncoder implements registrar.ActionRegistrar {
    public static final LiveRtcManagerEncoder INSTANCE = new LiveRtcManagerEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
