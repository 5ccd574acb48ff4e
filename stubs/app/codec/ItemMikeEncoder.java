// Stand-in for the merged encoder library's encoder of ItemMike, a type with no fields: it writes none.
package app.codec;

public final class ItemMikeEncoder implements registrar.ActionRegistrar {
    public static final ItemMikeEncoder INSTANCE = new ItemMikeEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
