// Stand-in for the merged encoder library's encoder of EntryDelta, a type with no fields: it writes none.
package app.codec;

public final class EntryDeltaEncoder implements registrar.ActionRegistrar {
    public static final EntryDeltaEncoder INSTANCE = new EntryDeltaEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
