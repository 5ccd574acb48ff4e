// Stand-in for the merged encoder library's encoder of ApplyResyncAction, a type with no fields: it writes none.
package app.codec;

public final class LiveAppContext implements registrar.ActionRegistrar {
    public static final LiveAppContext INSTANCE = new LiveAppContext();

    @Override
    public void write(Object value, Object context) {
    }
}
