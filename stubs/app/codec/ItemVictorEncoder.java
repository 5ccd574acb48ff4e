// Stand-in for the merged encoder library's encoder of ItemVictor, a type with no fields: it writes none.
package app.codec;

public final class ItemVictorEncoder implements registrar.ActionRegistrar {
    public static final ItemVictorEncoder INSTANCE = new ItemVictorEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
