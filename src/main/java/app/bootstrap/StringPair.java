/*
 * Immutable Parcelable holding two strings set by the constructor. writeToParcel writes first
 * under 1 and second under 2 with writeString. finishHeader receives the value returned by
 * beginHeader, so the header opened is the one closed.
 */
package app.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;

public final class StringPair extends BaseParcelable {
    public static final Parcelable.Creator<StringPair> CREATOR = new IndexedCreator(24);
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        int n1 = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.first);
        ParcelWriter.writeString(parcel, 2, this.second);
        ParcelWriter.finishHeader(parcel, n1);
    }
}
