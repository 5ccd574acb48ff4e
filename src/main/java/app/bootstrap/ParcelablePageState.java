/*
 * Parcelable holder for paging fields, a status, an enabled flag and a message. writeToParcel
 * writes them between beginHeader and finishHeader, each value preceded by a marker call carrying
 * its position number.
 */
package app.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelableBase;

public final class ParcelablePageState extends ParcelableBase {
    public static final Parcelable.Creator<ParcelablePageState> CREATOR = new ParcelCreator(11);
    public boolean enabled;
    public String message;
    public int pageIndex;
    public int pageSize;
    public int totalCount;
    public int offset;
    public int limit;
    public int status;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned start position must be passed to finishHeader after the last field is
        // written.
        int headerStart = ParcelWriter.beginHeader(dest, 20293);
        int s1 = this.pageIndex;
        // Position numbers run 2 to 8 for the ints in the order written, with enabled stored as 1
        // or 0, and 9 for message.
        ParcelWriter.writePackedPair(dest, 2, 4);
        dest.writeInt(s1);
        int s2 = this.pageSize;
        ParcelWriter.writePackedPair(dest, 3, 4);
        dest.writeInt(s2);
        int s3 = this.totalCount;
        ParcelWriter.writePackedPair(dest, 4, 4);
        dest.writeInt(s3);
        int s4 = this.offset;
        ParcelWriter.writePackedPair(dest, 5, 4);
        dest.writeInt(s4);
        int s5 = this.limit;
        ParcelWriter.writePackedPair(dest, 6, 4);
        dest.writeInt(s5);
        int s6 = this.status;
        ParcelWriter.writePackedPair(dest, 7, 4);
        dest.writeInt(s6);
        boolean b1 = this.enabled;
        ParcelWriter.writePackedPair(dest, 8, 4);
        dest.writeInt(b1 ? 1 : 0);
        ParcelWriter.writeString(dest, 9, this.message);
        ParcelWriter.finishHeader(dest, headerStart);
    }

}
