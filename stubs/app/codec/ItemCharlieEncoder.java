// Stand-in for the merged encoder library's encoder of ItemCharlie, a type with no fields: it writes none.
package app.codec;

public final class ItemCharlieEncoder implements registrar.ActionRegistrar {
    public static final ItemCharlieEncoder INSTANCE = new ItemCharlieEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
