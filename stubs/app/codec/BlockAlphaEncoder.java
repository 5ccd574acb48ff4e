// Stand-in for the merged encoder library's encoder of BlockAlpha, a type with no fields: it writes none.
package app.codec;

public final class BlockAlphaEncoder implements registrar.ActionRegistrar {
    public static final BlockAlphaEncoder INSTANCE = new BlockAlphaEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
