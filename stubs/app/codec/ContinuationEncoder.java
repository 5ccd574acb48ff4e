// Stand-in for the merged encoder library's encoder of Continuation, a type with no fields: it writes none.
package app.codec;

public final class ContinuationEncoder implements registrar.ActionRegistrar {
    public static final ContinuationEncoder INSTANCE = new ContinuationEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
