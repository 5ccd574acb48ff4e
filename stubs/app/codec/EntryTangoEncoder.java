// Stand-in for the merged encoder library's encoder of EntryTango, a type with no fields: it writes none.
package app.codec;

public final class EntryTangoEncoder implements registrar.ActionRegistrar {
    public static final EntryTangoEncoder INSTANCE = new EntryTangoEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
