// Stand-in for the merged encoder library's encoder of EntryFoxtrot, a type with no fields: it writes none.
package app.codec;

public final class EntryFoxtrotEncoder implements registrar.ActionRegistrar {
    public static final EntryFoxtrotEncoder INSTANCE = new EntryFoxtrotEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
