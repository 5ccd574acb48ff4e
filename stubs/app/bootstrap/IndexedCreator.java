// Stand-in for Play services' generated SafeParcelable creators, merged into one class by kind.
package app.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;

public final class IndexedCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        Object result;
        switch (kind) {
            case 1: {
                Coordinates value = new Coordinates();
                while (parcel.dataPosition() < end) {
                    int header = ParcelReader.readHeader(parcel);
                    switch (ParcelReader.fieldId(header)) {
                        case 2: value.latitude = ParcelReader.readDouble(parcel, header); break;
                        case 3: value.longitude = ParcelReader.readDouble(parcel, header); break;
                        default: ParcelReader.skip(parcel, header);
                    }
                }
                result = value;
                break;
            }
            case 3: {
                Label value = new Label();
                while (parcel.dataPosition() < end) {
                    int header = ParcelReader.readHeader(parcel);
                    switch (ParcelReader.fieldId(header)) {
                        case 2: value.labelId = ParcelReader.readInt(parcel, header); break;
                        case 3: value.labelText = ParcelReader.readString(parcel, header); break;
                        default: ParcelReader.skip(parcel, header);
                    }
                }
                result = value;
                break;
            }
            case 8: {
                int sequence = 0;
                int width = 0;
                int height = 0;
                long timestamp = 0L;
                int flags = 0;
                while (parcel.dataPosition() < end) {
                    int header = ParcelReader.readHeader(parcel);
                    switch (ParcelReader.fieldId(header)) {
                        case 2: sequence = ParcelReader.readInt(parcel, header); break;
                        case 3: width = ParcelReader.readInt(parcel, header); break;
                        case 4: height = ParcelReader.readInt(parcel, header); break;
                        case 5: timestamp = ParcelReader.readLong(parcel, header); break;
                        case 6: flags = ParcelReader.readInt(parcel, header); break;
                        default: ParcelReader.skip(parcel, header);
                    }
                }
                result = new SessionRecord(sequence, width, height, timestamp, flags);
                break;
            }
            case 23: {
                int code = 0;
                String message = null;
                while (parcel.dataPosition() < end) {
                    int header = ParcelReader.readHeader(parcel);
                    switch (ParcelReader.fieldId(header)) {
                        case 1: code = ParcelReader.readInt(parcel, header); break;
                        case 2: message = ParcelReader.readString(parcel, header); break;
                        default: ParcelReader.skip(parcel, header);
                    }
                }
                result = new StatusMessage(code, message);
                break;
            }
            case 24: {
                String first = null;
                String second = null;
                while (parcel.dataPosition() < end) {
                    int header = ParcelReader.readHeader(parcel);
                    switch (ParcelReader.fieldId(header)) {
                        case 1: first = ParcelReader.readString(parcel, header); break;
                        case 2: second = ParcelReader.readString(parcel, header); break;
                        default: ParcelReader.skip(parcel, header);
                    }
                }
                result = new StringPair(first, second);
                break;
            }
            default:
                // A kind with no case throws; in Play services each type has its own creator
                // class, so no such lookup can fail.
                throw new IllegalStateException("Unknown parcel kind " + kind);
        }
        ParcelReader.finish(parcel, end);
        return result;
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 1: return new Coordinates[size];
            case 3: return new Label[size];
            case 8: return new SessionRecord[size];
            case 23: return new StatusMessage[size];
            case 24: return new StringPair[size];
            default: return new Object[size];
        }
    }
}
