// Stand-in for an encoder of the merged encoder library that cannot write its type: throws.
package app.codec;

public final class UnsupportedDecet implements registrar.ActionRegistrar {
    public static final UnsupportedDecet INSTANCE = new UnsupportedDecet();

    @Override
    public void write(Object value, Object context) {
        throw errors.ErrorThrower.forValue(value);
    }
}
