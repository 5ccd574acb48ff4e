/*
 * Parcelable holding a latitude and longitude, which writeToParcel writes as two doubles between
 * beginHeader and finishHeader.
 */
package app.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;

public final class Coordinates extends BaseParcelable {
    public static final Parcelable.Creator<Coordinates> CREATOR = new IndexedCreator(1);
    public double latitude;
    public double longitude;

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        int n1 = ParcelWriter.beginHeader(parcel, 20293);
        double d = this.latitude;
        // Latitude goes under 2 and longitude under 3, and writePackedPair gets 8 before each
        // double. finishHeader gets the value from beginHeader after the last write.
        ParcelWriter.writePackedPair(parcel, 2, 8);
        parcel.writeDouble(d);
        double d1 = this.longitude;
        ParcelWriter.writePackedPair(parcel, 3, 8);
        parcel.writeDouble(d1);
        ParcelWriter.finishHeader(parcel, n1);
    }
}
