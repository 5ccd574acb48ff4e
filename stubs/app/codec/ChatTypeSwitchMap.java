// Stand-in for the merged encoder library's encoder of MediaGateContinuation, a type with no fields: it writes none.
package app.codec;

public final class ChatTypeSwitchMap implements registrar.ActionRegistrar {
    public static final ChatTypeSwitchMap INSTANCE = new ChatTypeSwitchMap();

    @Override
    public void write(Object value, Object context) {
    }
}
