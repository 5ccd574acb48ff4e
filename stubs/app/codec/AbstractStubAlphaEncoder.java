// Stand-in for the merged encoder library's encoder of AbstractStubAlpha, a type with no fields: it writes none.
package app.codec;

public final class AbstractStubAlphaEncoder implements registrar.ActionRegistrar {
    public static final AbstractStubAlphaEncoder INSTANCE = new AbstractStubAlphaEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
