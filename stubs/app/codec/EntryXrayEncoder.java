// Stand-in for the merged encoder library's encoder of EntryXray, a type with no fields: it writes none.
package app.codec;

public final class EntryXrayEncoder implements registrar.ActionRegistrar {
    public static final EntryXrayEncoder INSTANCE = new EntryXrayEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
