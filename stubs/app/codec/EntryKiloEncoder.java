// Stand-in for the merged encoder library's encoder of EntryKilo, a type with no fields: it writes none.
package app.codec;

public final class EntryKiloEncoder implements registrar.ActionRegistrar {
    public static final EntryKiloEncoder INSTANCE = new EntryKiloEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
