// Stand-in for the merged encoder library's encoder of EntryCharlie, a type with no fields: it writes none.
package app.codec;

public final class EntryCharlieEncoder implements registrar.ActionRegistrar {
    public static final EntryCharlieEncoder INSTANCE = new EntryCharlieEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
