// Stand-in for the merged encoder library's encoder of ItemRomeo, a type with no fields: it writes none.
package app.codec;

public final class ItemRomeoEncoder implements registrar.ActionRegistrar {
    public static final ItemRomeoEncoder INSTANCE = new ItemRomeoEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
