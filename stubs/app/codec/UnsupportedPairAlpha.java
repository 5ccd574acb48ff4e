// Stand-in for an encoder of the merged encoder library that cannot write its type: throws.
package app.codec;

public final class UnsupportedPairAlpha implements registrar.ActionRegistrar {
    public static final UnsupportedPairAlpha INSTANCE = new UnsupportedPairAlpha();

    @Override
    public void write(Object value, Object context) {
        throw errors.ErrorThrower.forValue(value);
    }
}
