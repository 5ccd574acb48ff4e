// Stand-in for the merged encoder library's encoder of EntryRomeo, a type with no fields: it writes none.
package app.codec;

public final class EntryRomeoEncoder implements registrar.ActionRegistrar {
    public static final EntryRomeoEncoder INSTANCE = new EntryRomeoEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
