// Stand-in for the merged encoder library's encoder of ItemSierra, a type with no fields: it writes none.
package app.codec;

public final class ItemSierraEncoder implements registrar.ActionRegistrar {
    public static final ItemSierraEncoder INSTANCE = new ItemSierraEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
