// Stand-in for the merged encoder library's encoder of AbstractStubGamma, a type with no fields: it writes none.
package app.codec;

public final class AbstractStubGammaEncoder implements registrar.ActionRegistrar {
    public static final AbstractStubGammaEncoder INSTANCE = new AbstractStubGammaEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
