// Stand-in for Play services' SafeParcelWriter (obfuscated name); writes through ParcelWriter.
package app.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;

public final class v5_2 {
    private v5_2() {
    }

    /** Writes a parcelable field; a null value writes nothing. */
    public static void b(Parcel parcel, int id, Parcelable value, int flags) {
        ParcelWriter.writeParcelable(parcel, id, value, flags);
    }

    /** Writes a string field; a null value writes nothing. */
    public static void c(Parcel parcel, int id, String value) {
        ParcelWriter.writeString(parcel, id, value);
    }

    /** Opens an object header; pass the result to h. */
    public static int g(Parcel parcel, int id) {
        return ParcelWriter.beginHeader(parcel, id);
    }

    /** Closes the header opened by g. */
    public static void h(Parcel parcel, int start) {
        ParcelWriter.finishHeader(parcel, start);
    }

    /** Writes a field header with an inline size. */
    public static void i(Parcel parcel, int id, int size) {
        ParcelWriter.writePackedPair(parcel, id, size);
    }
}
