// Stand-in for the merged encoder library's encoder of JoinImContinuation, a type with no fields: it writes none.
package app.codec;

public final class RoomEntryPresentation implements registrar.ActionRegistrar {
    public static final RoomEntryPresentation INSTANCE = new RoomEntryPresentation();

    @Override
    public void write(Object value, Object context) {
    }
}
