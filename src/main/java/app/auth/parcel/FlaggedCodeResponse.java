/*
 * Holds the same two values as CodeFlagResponse but writes them in the other order: the flag as 1
 * or 0 after v5_2.i with 1, then the code after v5_2.i with 2. The two Parcel layouts are
 * therefore not interchangeable.
 */
package app.auth.parcel;

import O0.F_2;

import android.os.Parcel;
import android.os.Parcelable;

import app.bootstrap.v5_2;

public final class FlaggedCodeResponse extends a3.a_2 {
    public static final Parcelable.Creator<FlaggedCodeResponse> CREATOR = new F_2(26);
    public final boolean flag;
    public final int code;

    /**
     * The constructor takes code before flag, even though the flag is written first.
     */
    public FlaggedCodeResponse(int code, boolean flag) {
        this.flag = flag;
        this.code = code;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = v5_2.g(parcel, 20293);
        int flagValue = this.flag ? 1 : 0;
        v5_2.i(parcel, 1, 4);
        parcel.writeInt(flagValue);
        v5_2.i(parcel, 2, 4);
        parcel.writeInt(this.code);
        v5_2.h(parcel, header);
    }
}
