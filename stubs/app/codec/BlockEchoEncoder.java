// Stand-in for the merged encoder library's encoder of BlockEcho, a type with no fields: it writes none.
package app.codec;

public final class BlockEchoEncoder implements registrar.ActionRegistrar {
    public static final BlockEchoEncoder INSTANCE = new BlockEchoEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
