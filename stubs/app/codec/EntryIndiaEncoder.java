// Stand-in for the merged encoder library's encoder of EntryIndia, a type with no fields: it writes none.
package app.codec;

public final class EntryIndiaEncoder implements registrar.ActionRegistrar {
    public static final EntryIndiaEncoder INSTANCE = new EntryIndiaEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
