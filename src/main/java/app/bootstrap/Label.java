/*
 * Parcelable pairing an integer id with text. writeToParcel stores the id under 2 as an int, after
 * writePackedPair with 4, and the text under 3 through writeString.
 */
package app.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;

public final class Label extends BaseParcelable {
    public static final Parcelable.Creator<Label> CREATOR = new IndexedCreator(3);
    public int labelId;
    public String labelText;

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        int n1 = ParcelWriter.beginHeader(parcel, 20293);
        int i = this.labelId;
        ParcelWriter.writePackedPair(parcel, 2, 4);
        parcel.writeInt(i);
        ParcelWriter.writeString(parcel, 3, this.labelText);
        ParcelWriter.finishHeader(parcel, n1);
    }
}
