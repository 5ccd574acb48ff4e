// Stand-in for the merged encoder library's encoder of BridgeSession, a type with no fields: it writes none.
package app.codec;

public final class Log2 implements registrar.ActionRegistrar {
    public static final Log2 INSTANCE = new Log2();

    @Override
    public void write(Object value, Object context) {
    }
}
