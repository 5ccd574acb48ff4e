/*
 * Parcelable record of a sequence number, width, height, timestamp and flags. Every field except
 * sequence is final and set only by the constructor. writeToParcel writes them under 2 to 6 in
 * that order, closing with finishHeader on the value from beginHeader.
 */
package app.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;

public final class SessionRecord extends BaseParcelable {
    public static final Parcelable.Creator<SessionRecord> CREATOR = new IndexedCreator(8);
    public final int flags;
    public final int height;
    public int sequence;
    public final long timestamp;
    public final int width;

    public SessionRecord(int sequence, int width, int height, long timestamp, int flags) {
        this.sequence = sequence;
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
        this.flags = flags;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        int n1 = ParcelWriter.beginHeader(parcel, 20293);
        int i = this.sequence;
        ParcelWriter.writePackedPair(parcel, 2, 4);
        parcel.writeInt(i);
        ParcelWriter.writePackedPair(parcel, 3, 4);
        parcel.writeInt(this.width);
        ParcelWriter.writePackedPair(parcel, 4, 4);
        parcel.writeInt(this.height);
        long time = this.timestamp;
        // The timestamp is the only long, so its writePackedPair gets 8 and the value goes through
        // writeLong. Each int gets 4 and goes through writeInt, so a field's width and its write
        // call must match.
        ParcelWriter.writePackedPair(parcel, 5, 8);
        parcel.writeLong(time);
        ParcelWriter.writePackedPair(parcel, 6, 4);
        parcel.writeInt(this.flags);
        ParcelWriter.finishHeader(parcel, n1);
    }
}
