// Stand-in for the merged encoder library's encoder of BlockBravo, a type with no fields: it writes none.
package app.codec;

public final class BlockBravoEncoder implements registrar.ActionRegistrar {
    public static final BlockBravoEncoder INSTANCE = new BlockBravoEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
