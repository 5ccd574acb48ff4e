// Stand-in for the merged encoder library's encoder of BlockGolf, a type with no fields: it writes none.
package app.codec;

public final class BlockGolfEncoder implements registrar.ActionRegistrar {
    public static final BlockGolfEncoder INSTANCE = new BlockGolfEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
