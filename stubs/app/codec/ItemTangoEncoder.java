// Stand-in for the merged encoder library's encoder of ItemTango, a type with no fields: it writes none.
package app.codec;

public final class ItemTangoEncoder implements registrar.ActionRegistrar {
    public static final ItemTangoEncoder INSTANCE = new ItemTangoEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
