// Stand-in for the merged encoder library's encoder of ImmutableAsList, a type with no fields: it writes none.
package app.codec;

public final class ImmutableAsListEncoder implements registrar.ActionRegistrar {
    public static final ImmutableAsListEncoder INSTANCE = new ImmutableAsListEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
