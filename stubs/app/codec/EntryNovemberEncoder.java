// Stand-in for the merged encoder library's encoder of EntryNovember, a type with no fields: it writes none.
package app.codec;

public final class EntryNovemberEncoder implements registrar.ActionRegistrar {
    public static final EntryNovemberEncoder INSTANCE = new EntryNovemberEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
