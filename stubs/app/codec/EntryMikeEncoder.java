// Stand-in for the merged encoder library's encoder of EntryMike, a type with no fields: it writes none.
package app.codec;

public final class EntryMikeEncoder implements registrar.ActionRegistrar {
    public static final EntryMikeEncoder INSTANCE = new EntryMikeEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
