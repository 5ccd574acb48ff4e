// Stand-in for the merged encoder library's encoder of ItemAlpha, a type with no fields: it writes none.
package app.codec;

public final class ItemAlphaEncoder implements registrar.ActionRegistrar {
    public static final ItemAlphaEncoder INSTANCE = new ItemAlphaEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
