// Stand-in for the merged encoder library's encoder of ItemUniform, a type with no fields: it writes none.
package app.codec;

public final class ItemUniformEncoder implements registrar.ActionRegistrar {
    public static final ItemUniformEncoder INSTANCE = new ItemUniformEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
