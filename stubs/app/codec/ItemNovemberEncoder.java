// Stand-in for the merged encoder library's encoder of ItemNovember, a type with no fields: it writes none.
package app.codec;

public final class ItemNovemberEncoder implements registrar.ActionRegistrar {
    public static final ItemNovemberEncoder INSTANCE = new ItemNovemberEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
