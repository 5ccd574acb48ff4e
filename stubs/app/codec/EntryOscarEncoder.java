// Stand-in for the merged encoder library's encoder of EntryOscar, a type with no fields: it writes none.
package app.codec;

public final class EntryOscarEncoder implements registrar.ActionRegistrar {
    public static final EntryOscarEncoder INSTANCE = new EntryOscarEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
