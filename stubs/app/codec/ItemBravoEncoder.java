// Stand-in for the merged encoder library's encoder of ItemBravo, a type with no fields: it writes none.
package app.codec;

public final class ItemBravoEncoder implements registrar.ActionRegistrar {
    public static final ItemBravoEncoder INSTANCE = new ItemBravoEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
