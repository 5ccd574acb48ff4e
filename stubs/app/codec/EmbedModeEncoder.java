// Stand-in for the merged encoder library's encoder of EmbedMode, a type with no fields: it writes none.
package app.codec;

public final class EmbedModeEncoder implements registrar.ActionRegistrar {
    public static final EmbedModeEncoder INSTANCE = new EmbedModeEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
