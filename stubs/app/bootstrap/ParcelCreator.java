// Stand-in for Play services' generated SafeParcelable creators, merged into one class by kind.
package app.bootstrap;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One creator object stands in for several generated creators, chosen by kind 0, 11, 14 or 15,
 * where each real generated creator builds only its own type; any other kind throws on read and
 * gives a plain Object[] from newArray.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        Object result;
        switch (kind) {
            case 0: {
                SettingsParcel value = new SettingsParcel();
                while (parcel.dataPosition() < end) {
                    int header = ParcelReader.readHeader(parcel);
                    switch (ParcelReader.fieldId(header)) {
                        case 2: value.version = ParcelReader.readInt(parcel, header); break;
                        case 3: value.key = ParcelReader.readString(parcel, header); break;
                        case 4: value.value = ParcelReader.readString(parcel, header); break;
                        case 5: value.label = ParcelReader.readString(parcel, header); break;
                        default: ParcelReader.skip(parcel, header);
                    }
                }
                result = value;
                break;
            }
            case 11: {
                ParcelablePageState value = new ParcelablePageState();
                while (parcel.dataPosition() < end) {
                    int header = ParcelReader.readHeader(parcel);
                    switch (ParcelReader.fieldId(header)) {
                        case 2: value.pageIndex = ParcelReader.readInt(parcel, header); break;
                        case 3: value.pageSize = ParcelReader.readInt(parcel, header); break;
                        case 4: value.totalCount = ParcelReader.readInt(parcel, header); break;
                        case 5: value.offset = ParcelReader.readInt(parcel, header); break;
                        case 6: value.limit = ParcelReader.readInt(parcel, header); break;
                        case 7: value.status = ParcelReader.readInt(parcel, header); break;
                        case 8: value.enabled = ParcelReader.readBoolean(parcel, header); break;
                        case 9: value.message = ParcelReader.readString(parcel, header); break;
                        default: ParcelReader.skip(parcel, header);
                    }
                }
                result = value;
                break;
            }
            case 14: {
                ManifestParcel value = new ManifestParcel();
                while (parcel.dataPosition() < end) {
                    int header = ParcelReader.readHeader(parcel);
                    switch (ParcelReader.fieldId(header)) {
                        case 2: value.info = (InfoParcel) ParcelReader.readParcelable(parcel, header, InfoParcel.CREATOR); break;
                        case 3: value.name = ParcelReader.readString(parcel, header); break;
                        case 4: value.version = ParcelReader.readString(parcel, header); break;
                        case 5: value.scripts = (Label[]) ParcelReader.readTypedArray(parcel, header, Label.CREATOR); break;
                        case 6: value.apps = (SettingsParcel[]) ParcelReader.readTypedArray(parcel, header, SettingsParcel.CREATOR); break;
                        case 7: value.permissions = ParcelReader.readStringArray(parcel, header); break;
                        case 8: value.hosts = (HostParcel[]) ParcelReader.readTypedArray(parcel, header, HostParcel.CREATOR); break;
                        default: ParcelReader.skip(parcel, header);
                    }
                }
                result = value;
                break;
            }
            case 15: {
                int format = 0;
                String rawValue = null;
                String displayValue = null;
                byte[] rawBytes = null;
                Point[] cornerPoints = null;
                int valueType = 0;
                CalendarEvent calendarEvent = null;
                StatusMessage contactInfo = null;
                StringPair driverLicense = null;
                Email email = null;
                GeoPoint geoPoint = null;
                Phone phone = null;
                Sms sms = null;
                Url url = null;
                Wifi wifi = null;
                while (parcel.dataPosition() < end) {
                    int header = ParcelReader.readHeader(parcel);
                    switch (ParcelReader.fieldId(header)) {
                        case 1: format = ParcelReader.readInt(parcel, header); break;
                        case 2: rawValue = ParcelReader.readString(parcel, header); break;
                        case 3: displayValue = ParcelReader.readString(parcel, header); break;
                        case 4: rawBytes = ParcelReader.readByteArray(parcel, header); break;
                        case 5: cornerPoints = (Point[]) ParcelReader.readTypedArray(parcel, header, Point.CREATOR); break;
                        case 6: valueType = ParcelReader.readInt(parcel, header); break;
                        case 7: calendarEvent = (CalendarEvent) ParcelReader.readParcelable(parcel, header, CalendarEvent.CREATOR); break;
                        case 8: contactInfo = (StatusMessage) ParcelReader.readParcelable(parcel, header, StatusMessage.CREATOR); break;
                        case 9: driverLicense = (StringPair) ParcelReader.readParcelable(parcel, header, StringPair.CREATOR); break;
                        case 10: email = (Email) ParcelReader.readParcelable(parcel, header, Email.CREATOR); break;
                        case 11: geoPoint = (GeoPoint) ParcelReader.readParcelable(parcel, header, GeoPoint.CREATOR); break;
                        case 12: phone = (Phone) ParcelReader.readParcelable(parcel, header, Phone.CREATOR); break;
                        case 13: sms = (Sms) ParcelReader.readParcelable(parcel, header, Sms.CREATOR); break;
                        case 14: url = (Url) ParcelReader.readParcelable(parcel, header, Url.CREATOR); break;
                        case 15: wifi = (Wifi) ParcelReader.readParcelable(parcel, header, Wifi.CREATOR); break;
                        default: ParcelReader.skip(parcel, header);
                    }
                }
                result = new Barcode(format, rawValue, displayValue, rawBytes, cornerPoints, valueType, calendarEvent, contactInfo, driverLicense, email, geoPoint, phone, sms, url, wifi);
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
            case 0: return new SettingsParcel[size];
            case 11: return new ParcelablePageState[size];
            case 14: return new ManifestParcel[size];
            case 15: return new Barcode[size];
            default: return new Object[size];
        }
    }
}
