// Stand-in for the merged encoder library's encoder of EntryJuliet, a type with no fields: it writes none.
package app.codec;

public final class EntryJulietEncoder implements registrar.ActionRegistrar {
    public static final EntryJulietEncoder INSTANCE = new EntryJulietEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
