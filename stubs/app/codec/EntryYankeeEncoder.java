// Stand-in for the merged encoder library's encoder of EntryYankee, a type with no fields: it writes none.
package app.codec;

public final class EntryYankeeEncoder implements registrar.ActionRegistrar {
    public static final EntryYankeeEncoder INSTANCE = new EntryYankeeEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
