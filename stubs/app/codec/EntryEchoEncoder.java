// Stand-in for the merged encoder library's encoder of EntryEcho, a type with no fields: it writes none.
package app.codec;

public final class EntryEchoEncoder implements registrar.ActionRegistrar {
    public static final EntryEchoEncoder INSTANCE = new EntryEchoEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
