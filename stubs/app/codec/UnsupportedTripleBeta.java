// Stand-in for an encoder of the merged encoder library that cannot write its type: throws.
package app.codec;

public final class UnsupportedTripleBeta implements registrar.ActionRegistrar {
    public static final UnsupportedTripleBeta INSTANCE = new UnsupportedTripleBeta();

    @Override
    public void write(Object value, Object context) {
        throw errors.ErrorThrower.forValue(value);
    }
}
