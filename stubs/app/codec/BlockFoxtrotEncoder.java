// Stand-in for the merged encoder library's encoder of BlockFoxtrot, a type with no fields: it writes none.
package app.codec;

public final class BlockFoxtrotEncoder implements registrar.ActionRegistrar {
    public static final BlockFoxtrotEncoder INSTANCE = new BlockFoxtrotEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
