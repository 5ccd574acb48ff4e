// Stand-in for the merged encoder library's encoder of AbstractStubBeta, a type with no fields: it writes none.
package app.codec;

public final class AbstractStubBetaEncoder implements registrar.ActionRegistrar {
    public static final AbstractStubBetaEncoder INSTANCE = new AbstractStubBetaEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
