// Stand-in for Play services' generated SafeParcelable creators (obfuscated name), merged by kind.
package m3;

import android.os.Parcel;
import android.os.Parcelable;

import app.bootstrap.ParcelReader;
import app.bootstrap.SessionParcel;

public final class a_2 implements Parcelable.Creator {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (kind != 4) {
            throw new IllegalStateException("Unknown parcel kind " + kind);
        }
        int end = ParcelReader.validateObjectHeader(parcel);
        SessionParcel value = new SessionParcel();
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.fieldId(header)) {
                case 2: value.roomId = ParcelReader.readString(parcel, header); break;
                case 3: value.title = ParcelReader.readString(parcel, header); break;
                default: ParcelReader.skip(parcel, header);
            }
        }
        ParcelReader.finish(parcel, end);
        return value;
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 4 ? new SessionParcel[size] : new Object[size];
    }
}
