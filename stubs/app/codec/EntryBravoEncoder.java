// Stand-in for the merged encoder library's encoder of EntryBravo, a type with no fields: it writes none.
package app.codec;

public final class EntryBravoEncoder implements registrar.ActionRegistrar {
    public static final EntryBravoEncoder INSTANCE = new EntryBravoEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
