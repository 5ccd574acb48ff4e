// Stand-in for the merged encoder library's encoder of EntryGolf, a type with no fields: it writes none.
package app.codec;

public final class EntryGolfEncoder implements registrar.ActionRegistrar {
    public static final EntryGolfEncoder INSTANCE = new EntryGolfEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
