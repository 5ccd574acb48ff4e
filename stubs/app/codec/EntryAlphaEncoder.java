// Stand-in for the merged encoder library's encoder of EntryAlpha, a type with no fields: it writes none.
package app.codec;

public final class EntryAlphaEncoder implements registrar.ActionRegistrar {
    public static final EntryAlphaEncoder INSTANCE = new EntryAlphaEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
