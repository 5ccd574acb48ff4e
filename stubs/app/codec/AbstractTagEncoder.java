// Stand-in for the merged encoder library's encoder of AbstractTag, a type with no fields: it writes none.
package app.codec;

public final class AbstractTagEncoder implements registrar.ActionRegistrar {
    public static final AbstractTagEncoder INSTANCE = new AbstractTagEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
