/*
 * Wraps a single PendingIntent and writes it as the only value in the Parcel. It goes through
 * v5_2.b with 1 and the caller's write flags, between the v5_2.g call and the v5_2.h call that is
 * given g's returned handle.
 */
package app.auth.parcel;

import O0.F_2;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.bootstrap.v5_2;

public final class PendingIntentResponse extends a3.a_2 {
    public static final Parcelable.Creator<PendingIntentResponse> CREATOR = new F_2(27);
    public final PendingIntent pendingIntent;

    public PendingIntentResponse(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = v5_2.g(parcel, 20293);
        v5_2.b(parcel, 1, this.pendingIntent, flags);
        v5_2.h(parcel, header);
    }
}
