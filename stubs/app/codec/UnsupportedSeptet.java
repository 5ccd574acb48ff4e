// Stand-in for an encoder of the merged encoder library that cannot write its type: throws.
package app.codec;

public final class UnsupportedSeptet implements registrar.ActionRegistrar {
    public static final UnsupportedSeptet INSTANCE = new UnsupportedSeptet();

    @Override
    public void write(Object value, Object context) {
        throw errors.ErrorThrower.forValue(value);
    }
}
