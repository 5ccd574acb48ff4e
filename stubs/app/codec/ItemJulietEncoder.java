// Stand-in for the merged encoder library's encoder of ItemJuliet, a type with no fields: it writes none.
package app.codec;

public final class ItemJulietEncoder implements registrar.ActionRegistrar {
    public static final ItemJulietEncoder INSTANCE = new ItemJulietEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
