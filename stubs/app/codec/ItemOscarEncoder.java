// Stand-in for the merged encoder library's encoder of ItemOscar, a type with no fields: it writes none.
package app.codec;

public final class ItemOscarEncoder implements registrar.ActionRegistrar {
    public static final ItemOscarEncoder INSTANCE = new ItemOscarEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
