// Stand-in for the merged encoder library's encoder of Controller, a type with no fields: it writes none.
package app.codec;

public final class ControllerEncoder implements registrar.ActionRegistrar {
    public static final ControllerEncoder INSTANCE = new ControllerEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
