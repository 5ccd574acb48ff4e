// Stand-in for the merged encoder library's encoder of EntryLima, a type with no fields: it writes none.
package app.codec;

public final class EntryLimaEncoder implements registrar.ActionRegistrar {
    public static final EntryLimaEncoder INSTANCE = new EntryLimaEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
