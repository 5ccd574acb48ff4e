// Stand-in for the merged encoder library's encoder of ContainerPage, a type with no fields: it writes none.
package app.codec;

public final class ContainerPageEncoder implements registrar.ActionRegistrar {
    public static final ContainerPageEncoder INSTANCE = new ContainerPageEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
