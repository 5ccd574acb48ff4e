// Stand-in for the merged encoder library's encoder of EntryWhiskey, a type with no fields: it writes none.
package app.codec;

public final class EntryWhiskeyEncoder implements registrar.ActionRegistrar {
    public static final EntryWhiskeyEncoder INSTANCE = new EntryWhiskeyEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
