// Stand-in for the merged encoder library's encoder of ItemPapa, a type with no fields: it writes none.
package app.codec;

public final class ItemPapaEncoder implements registrar.ActionRegistrar {
    public static final ItemPapaEncoder INSTANCE = new ItemPapaEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
