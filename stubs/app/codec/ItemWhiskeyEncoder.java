// Stand-in for the merged encoder library's encoder of ItemWhiskey, a type with no fields: it writes none.
package app.codec;

public final class ItemWhiskeyEncoder implements registrar.ActionRegistrar {
    public static final ItemWhiskeyEncoder INSTANCE = new ItemWhiskeyEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
