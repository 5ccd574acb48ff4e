// Stand-in for the merged encoder library's encoder of ItemYankee, a type with no fields: it writes none.
package app.codec;

public final class ItemYankeeEncoder implements registrar.ActionRegistrar {
    public static final ItemYankeeEncoder INSTANCE = new ItemYankeeEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
