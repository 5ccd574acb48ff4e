// Stand-in for an ML Kit parcelable value type; it carries no fields here.
package app.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reading skips every field and writing emits an empty header, unlike the real WiFi value, which
 * parcels its SSID, password and encryption type.
 */
public final class Wifi extends a3.a_2 {
    public static final Parcelable.Creator<Wifi> CREATOR = new Parcelable.Creator<Wifi>() {
        @Override
        public Wifi createFromParcel(Parcel parcel) {
            int end = ParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                ParcelReader.skip(parcel, ParcelReader.readHeader(parcel));
            }
            ParcelReader.finish(parcel, end);
            return new Wifi();
        }

        @Override
        public Wifi[] newArray(int size) {
            return new Wifi[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.finishHeader(parcel, ParcelWriter.beginHeader(parcel, 20293));
    }
}
