// Stand-in for the merged encoder library's encoder of ItemZulu, a type with no fields: it writes none.
package app.codec;

public final class ItemZuluEncoder implements registrar.ActionRegistrar {
    public static final ItemZuluEncoder INSTANCE = new ItemZuluEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
