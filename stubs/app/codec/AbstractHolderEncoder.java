// Stand-in for the merged encoder library's encoder of AbstractHolder, a type with no fields: it writes none.
package app.codec;

public final class AbstractHolderEncoder implements registrar.ActionRegistrar {
    public static final AbstractHolderEncoder INSTANCE = new AbstractHolderEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
