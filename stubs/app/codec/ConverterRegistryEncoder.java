// Stand-in for the merged encoder library's encoder of ConverterRegistry, a type with no fields: it writes none.
package app.codec;

public final class ConverterRegistryEncoder implements registrar.ActionRegistrar {
    public static final ConverterRegistryEncoder INSTANCE = new ConverterRegistryEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
