// Stand-in for the merged encoder library's encoder of ApplyRoomAction, a type with no fields: it writes none.
package app.codec;

public final class ApplyRoomActionEncoder implements registrar.ActionRegistrar {
    public static final ApplyRoomActionEncoder INSTANCE = new ApplyRoomActionEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
