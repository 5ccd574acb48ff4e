// Stand-in for the merged encoder library's encoder of EntryUniform, a type with no fields: it writes none.
package app.codec;

public final class EntryUniformEncoder implements registrar.ActionRegistrar {
    public static final EntryUniformEncoder INSTANCE = new EntryUniformEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
