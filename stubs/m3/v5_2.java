// Stand-in for Play services' SafeParcelWriter (obfuscated name); writes through ParcelWriter.
package m3;

import android.os.Parcel;

public final class v5_2 {
    private v5_2() {
    }

    public static void c(Parcel parcel, int id, String value) {
        app.bootstrap.v5_2.c(parcel, id, value);
    }

    public static int g(Parcel parcel, int id) {
        return app.bootstrap.v5_2.g(parcel, id);
    }

    public static void h(Parcel parcel, int start) {
        app.bootstrap.v5_2.h(parcel, start);
    }
}
