// Stand-in for the merged encoder library's encoder of EntryQuebec, a type with no fields: it writes none.
package app.codec;

public final class EntryQuebecEncoder implements registrar.ActionRegistrar {
    public static final EntryQuebecEncoder INSTANCE = new EntryQuebecEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
