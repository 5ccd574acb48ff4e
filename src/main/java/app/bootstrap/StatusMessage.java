/*
 * Immutable Parcelable holding a status code and a message, both set by the constructor.
 * writeToParcel writes the code under 1 as an int, after writePackedPair with 4. It writes the
 * message under 2 through writeString, and finishHeader closes with the value beginHeader
 * returned.
 */
package app.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;

public final class StatusMessage extends BaseParcelable {
    public static final Parcelable.Creator<StatusMessage> CREATOR = new IndexedCreator(23);
    public final int statusCode;
    public final String statusMessage;

    public StatusMessage(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        int n1 = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writePackedPair(parcel, 1, 4);
        parcel.writeInt(this.statusCode);
        ParcelWriter.writeString(parcel, 2, this.statusMessage);
        ParcelWriter.finishHeader(parcel, n1);
    }
}
