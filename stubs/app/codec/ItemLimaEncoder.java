// Stand-in for the merged encoder library's encoder of ItemLima, a type with no fields: it writes none.
package app.codec;

public final class ItemLimaEncoder implements registrar.ActionRegistrar {
    public static final ItemLimaEncoder INSTANCE = new ItemLimaEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
