// Stand-in for the merged encoder library's encoder of EdgeEffectCompat, a type with no fields: it writes none.
package app.codec;

public final class EdgeEffectCompatEncoder implements registrar.ActionRegistrar {
    public static final EdgeEffectCompatEncoder INSTANCE = new EdgeEffectCompatEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
