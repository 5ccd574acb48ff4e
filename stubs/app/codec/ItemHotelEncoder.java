// Stand-in for the merged encoder library's encoder of ItemHotel, a type with no fields: it writes none.
package app.codec;

public final class ItemHotelEncoder implements registrar.ActionRegistrar {
    public static final ItemHotelEncoder INSTANCE = new ItemHotelEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
