// Stand-in for the merged encoder library's encoder of ExitAction, a type with no fields: it writes none.
package app.codec;

public final class ExitActionEncoder implements registrar.ActionRegistrar {
    public static final ExitActionEncoder INSTANCE = new ExitActionEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
