// Stand-in for the merged encoder library's encoder of ItemQuebec, a type with no fields: it writes none.
package app.codec;

public final class ItemQuebecEncoder implements registrar.ActionRegistrar {
    public static final ItemQuebecEncoder INSTANCE = new ItemQuebecEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
