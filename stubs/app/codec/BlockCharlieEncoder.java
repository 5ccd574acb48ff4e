// Stand-in for the merged encoder library's encoder of BlockCharlie, a type with no fields: it writes none.
package app.codec;

public final class BlockCharlieEncoder implements registrar.ActionRegistrar {
    public static final BlockCharlieEncoder INSTANCE = new BlockCharlieEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
