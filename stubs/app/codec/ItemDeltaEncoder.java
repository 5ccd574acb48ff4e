// Stand-in for the merged encoder library's encoder of ItemDelta, a type with no fields: it writes none.
package app.codec;

public final class ItemDeltaEncoder implements registrar.ActionRegistrar {
    public static final ItemDeltaEncoder INSTANCE = new ItemDeltaEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
