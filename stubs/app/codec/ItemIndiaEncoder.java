// Stand-in for the merged encoder library's encoder of ItemIndia, a type with no fields: it writes none.
package app.codec;

public final class ItemIndiaEncoder implements registrar.ActionRegistrar {
    public static final ItemIndiaEncoder INSTANCE = new ItemIndiaEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
