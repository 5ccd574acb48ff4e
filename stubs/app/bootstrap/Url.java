// Stand-in for an ML Kit parcelable value type; it carries no fields here.
package app.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reading skips every field and writing emits an empty header, unlike the real URL bookmark value,
 * which parcels its title and URL.
 */
public final class Url extends a3.a_2 {
    public static final Parcelable.Creator<Url> CREATOR = new Parcelable.Creator<Url>() {
        @Override
        public Url createFromParcel(Parcel parcel) {
            int end = ParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                ParcelReader.skip(parcel, ParcelReader.readHeader(parcel));
            }
            ParcelReader.finish(parcel, end);
            return new Url();
        }

        @Override
        public Url[] newArray(int size) {
            return new Url[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.finishHeader(parcel, ParcelWriter.beginHeader(parcel, 20293));
    }
}
