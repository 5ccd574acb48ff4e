// Stand-in for the merged encoder library's encoder of EntryVictor, a type with no fields: it writes none.
package app.codec;

public final class EntryVictorEncoder implements registrar.ActionRegistrar {
    public static final EntryVictorEncoder INSTANCE = new EntryVictorEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
