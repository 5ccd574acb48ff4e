// Stand-in for the merged encoder library's encoder of ItemGolf, a type with no fields: it writes none.
package app.codec;

public final class ItemGolfEncoder implements registrar.ActionRegistrar {
    public static final ItemGolfEncoder INSTANCE = new ItemGolfEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
