// Stand-in for an encoder of the merged encoder library that cannot write its type: throws.
package app.codec;

public final class UnsupportedPairEpsilon implements registrar.ActionRegistrar {
    public static final UnsupportedPairEpsilon INSTANCE = new UnsupportedPairEpsilon();

    @Override
    public void write(Object value, Object context) {
        throw errors.ErrorThrower.forValue(value);
    }
}
