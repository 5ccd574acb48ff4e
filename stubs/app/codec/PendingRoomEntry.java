// Stand-in for the merged encoder library's encoder of PendingRoomEntryRecord, a type with no fields: it writes none.
package app.codec;

public final class PendingRoomEntry implements registrar.ActionRegistrar {
    public static final PendingRoomEntry INSTANCE = new PendingRoomEntry();

    @Override
    public void write(Object value, Object context) {
    }
}
