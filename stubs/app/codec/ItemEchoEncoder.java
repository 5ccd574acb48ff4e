// Stand-in for the merged encoder library's encoder of ItemEcho, a type with no fields: it writes none.
package app.codec;

public final class ItemEchoEncoder implements registrar.ActionRegistrar {
    public static final ItemEchoEncoder INSTANCE = new ItemEchoEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
