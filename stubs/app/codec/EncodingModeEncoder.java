// Stand-in for the merged encoder library's encoder of EncodingMode, a type with no fields: it writes none.
package app.codec;

public final class EncodingModeEncoder implements registrar.ActionRegistrar {
    public static final EncodingModeEncoder INSTANCE = new EncodingModeEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
