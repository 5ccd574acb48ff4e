// Stand-in for Play services' generated SafeParcelable creators (obfuscated name), merged by kind.
package O0;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.auth.parcel.CodeFlagResponse;
import app.auth.parcel.FlaggedCodeResponse;
import app.auth.parcel.PendingIntentResponse;
import app.bootstrap.ParcelReader;

/**
 * Play services generates one creator per parcelable class; this one serves three response types
 * chosen by kind, throws when reading an unlisted kind and gives a plain Object array from
 * newArray for it.
 */
public final class F_2 implements Parcelable.Creator {
    public final int kind;

    public F_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        Object result;
        switch (kind) {
            case 26:
            case 28: {
                // Kind 26 stores the flag as field 1 and the code as field 2; kind 28 the reverse.
                int flagField = kind == 26 ? 1 : 2;
                int code = 0;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = ParcelReader.readHeader(parcel);
                    int id = ParcelReader.fieldId(header);
                    if (id == flagField) {
                        flag = ParcelReader.readBoolean(parcel, header);
                    } else if (id == 1 || id == 2) {
                        code = ParcelReader.readInt(parcel, header);
                    } else {
                        ParcelReader.skip(parcel, header);
                    }
                }
                result = kind == 26 ? new FlaggedCodeResponse(code, flag) : new CodeFlagResponse(code, flag);
                break;
            }
            case 27: {
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = ParcelReader.readHeader(parcel);
                    if (ParcelReader.fieldId(header) == 1) {
                        pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    } else {
                        ParcelReader.skip(parcel, header);
                    }
                }
                result = new PendingIntentResponse(pendingIntent);
                break;
            }
            default:
                throw new IllegalStateException("Unknown parcel kind " + kind);
        }
        ParcelReader.finish(parcel, end);
        return result;
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 26: return new FlaggedCodeResponse[size];
            case 27: return new PendingIntentResponse[size];
            case 28: return new CodeFlagResponse[size];
            default: return new Object[size];
        }
    }
}
