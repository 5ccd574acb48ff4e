/*
 * Parcelable carrying roomId and title. writeToParcel writes them with ids 2 and 3 between the
 * m3.v5_2.g and m3.v5_2.h calls, passing h the value that g returned.
 */
package app.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;

public final class SessionParcel extends a3.a_2 {

    public static final Parcelable.Creator<SessionParcel> CREATOR = new m3.a_2(4);

    public String roomId;
    public String title;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int head = m3.v5_2.g(parcel, 20293);
        m3.v5_2.c(parcel, 2, this.roomId);
        m3.v5_2.c(parcel, 3, this.title);
        m3.v5_2.h(parcel, head);
    }
}
