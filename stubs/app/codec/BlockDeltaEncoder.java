// Stand-in for the merged encoder library's encoder of BlockDelta, a type with no fields: it writes none.
package app.codec;

public final class BlockDeltaEncoder implements registrar.ActionRegistrar {
    public static final BlockDeltaEncoder INSTANCE = new BlockDeltaEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
