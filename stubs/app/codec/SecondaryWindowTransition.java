// Stand-in for the merged encoder library's encoder of FetchRoomAction, a type with no fields: it writes none.
package app.codec;

public final class SecondaryWindowTransition implements registrar.ActionRegistrar {
    public static final SecondaryWindowTransition INSTANCE = new SecondaryWindowTransition();

    @Override
    public void write(Object value, Object context) {
    }
}
