// Stand-in for the merged encoder library's encoder of EntryZulu, a type with no fields: it writes none.
package app.codec;

public final class EntryZuluEncoder implements registrar.ActionRegistrar {
    public static final EntryZuluEncoder INSTANCE = new EntryZuluEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
