// Stand-in for the merged encoder library's encoder of ItemKilo, a type with no fields: it writes none.
package app.codec;

public final class ItemKiloEncoder implements registrar.ActionRegistrar {
    public static final ItemKiloEncoder INSTANCE = new ItemKiloEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
