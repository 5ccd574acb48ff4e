// Stand-in for the merged encoder library's encoder of EntrySierra, a type with no fields: it writes none.
package app.codec;

public final class EntrySierraEncoder implements registrar.ActionRegistrar {
    public static final EntrySierraEncoder INSTANCE = new EntrySierraEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
