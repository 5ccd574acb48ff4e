// Stand-in for an encoder of the merged encoder library that cannot write its type: throws.
package app.codec;

public final class UnsupportedTripleAlpha implements registrar.ActionRegistrar {
    public static final UnsupportedTripleAlpha INSTANCE = new UnsupportedTripleAlpha();

    @Override
    public void write(Object value, Object context) {
        throw errors.ErrorThrower.forValue(value);
    }
}
