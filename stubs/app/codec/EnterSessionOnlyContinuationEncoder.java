// Stand-in for the merged encoder library's encoder of EnterSessionOnlyContinuation, a type with no fields: it writes none.
package app.codec;

public final class EnterSessionOnlyContinuationEncoder implements registrar.ActionRegistrar {
    public static final EnterSessionOnlyContinuationEncoder INSTANCE = new EnterSessionOnlyContinuationEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
