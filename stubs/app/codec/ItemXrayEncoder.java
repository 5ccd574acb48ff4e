// Stand-in for the merged encoder library's encoder of ItemXray, a type with no fields: it writes none.
package app.codec;

public final class ItemXrayEncoder implements registrar.ActionRegistrar {
    public static final ItemXrayEncoder INSTANCE = new ItemXrayEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
