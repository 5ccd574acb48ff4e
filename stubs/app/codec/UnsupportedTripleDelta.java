// Stand-in for an encoder of the merged encoder library that cannot write its type: throws.
package app.codec;

public final class UnsupportedTripleDelta implements registrar.ActionRegistrar {
    public static final UnsupportedTripleDelta INSTANCE = new UnsupportedTripleDelta();

    @Override
    public void write(Object value, Object context) {
        throw errors.ErrorThrower.forValue(value);
    }
}
