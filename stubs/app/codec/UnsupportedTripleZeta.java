// Stand-in for an encoder of the merged encoder library that cannot write its type: throws.
package app.codec;

public final class UnsupportedTripleZeta implements registrar.ActionRegistrar {
    public static final UnsupportedTripleZeta INSTANCE = new UnsupportedTripleZeta();

    @Override
    public void write(Object value, Object context) {
        throw errors.ErrorThrower.forValue(value);
    }
}
