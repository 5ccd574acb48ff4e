// Stand-in for the merged encoder library's encoder of EntryHotel, a type with no fields: it writes none.
package app.codec;

public final class EntryHotelEncoder implements registrar.ActionRegistrar {
    public static final EntryHotelEncoder INSTANCE = new EntryHotelEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
