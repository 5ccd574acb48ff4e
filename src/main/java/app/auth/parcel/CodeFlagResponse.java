/*
 * Carries an int code and a boolean flag and writes both into a Parcel between a v5_2.g call and a
 * v5_2.h call that is given the handle g returned. The code goes first, after v5_2.i with 1, and
 * the flag second, after v5_2.i with 2.
 */
package app.auth.parcel;

import O0.F_2;

import android.os.Parcel;
import android.os.Parcelable;

import app.bootstrap.v5_2;

public final class CodeFlagResponse extends a3.a_2 {
    public static final Parcelable.Creator<CodeFlagResponse> CREATOR = new F_2(28);
    public final int code;
    public final boolean flag;

    public CodeFlagResponse(int code, boolean flag) {
        this.code = code;
        this.flag = flag;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = v5_2.g(parcel, 20293);
        int value = this.code;
        v5_2.i(parcel, 1, 4);
        parcel.writeInt(value);
        // The boolean is written as an int, 1 for true and 0 for false, so a reader must read it
        // back as an int.
        value = this.flag ? 1 : 0;
        v5_2.i(parcel, 2, 4);
        parcel.writeInt(value);
        v5_2.h(parcel, header);
    }
}
