// Stand-in for the merged encoder library's encoder of ItemFoxtrot, a type with no fields: it writes none.
package app.codec;

public final class ItemFoxtrotEncoder implements registrar.ActionRegistrar {
    public static final ItemFoxtrotEncoder INSTANCE = new ItemFoxtrotEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
