// Stand-in for the merged encoder library's encoder of EntryPapa, a type with no fields: it writes none.
package app.codec;

public final class EntryPapaEncoder implements registrar.ActionRegistrar {
    public static final EntryPapaEncoder INSTANCE = new EntryPapaEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
