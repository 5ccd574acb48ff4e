/*
 * Holds one decoded barcode as public final fields and writes it into a Parcel, with CREATOR
 * handling the read side. writeToParcel opens a header, writes the fields under tags 1 through 15
 * in the constructor's parameter order, and then closes the header. Ints go out as a packed pair
 * followed by a raw int, strings and byte arrays through typed helpers, and the nested objects as
 * parcelables.
 */
package app.bootstrap;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableBase;

public final class Barcode extends ParcelableBase {
    /**
     * The creator is the reverse path, so it must expect the same tag numbers that writeToParcel
     * uses.
     */
    public static final Parcelable.Creator<Barcode> CREATOR = new ParcelCreator(15);
    public final CalendarEvent calendarEvent;
    /**
     * Typed StatusMessage and filled from the constructor's statusMessage parameter.
     */
    public final StatusMessage contactInfo;
    public final Point[] cornerPoints;
    public final String displayValue;
    public final StringPair driverLicense;
    public final Email email;
    public final GeoPoint geoPoint;
    public final int format;
    public final Phone phone;
    public final byte[] rawBytes;
    public final String rawValue;
    public final Sms sms;
    public final int valueType;
    public final Url url;
    public final Wifi wifi;

    /**
     * Stores each argument by plain assignment, so rawBytes and cornerPoints stay the caller's own
     * arrays.
     */
    public Barcode(int format, String rawValue, String displayValue, byte[] rawBytes, Point[] cornerPoints, int valueType, CalendarEvent calendarEvent, StatusMessage statusMessage, StringPair stringPair, Email email, GeoPoint geoPoint, Phone phone, Sms sms, Url url, Wifi wifi) {
        this.format = format;
        this.rawValue = rawValue;
        this.displayValue = displayValue;
        this.rawBytes = rawBytes;
        this.cornerPoints = cornerPoints;
        this.valueType = valueType;
        this.calendarEvent = calendarEvent;
        this.contactInfo = statusMessage;
        this.driverLicense = stringPair;
        this.email = email;
        this.geoPoint = geoPoint;
        this.phone = phone;
        this.sms = sms;
        this.url = url;
        this.wifi = wifi;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position is handed to finishHeader at the end, so every field write has to
        // sit between these two calls.
        int headerPosition = ParcelWriter.beginHeader(parcel, 20293);
        // Ints carry no typed helper here: the pair (1, 4) is written and the int follows
        // directly, and tag 6 repeats this for valueType.
        ParcelWriter.writePackedPair(parcel, 1, 4);
        parcel.writeInt(this.format);
        ParcelWriter.writeString(parcel, 2, this.rawValue);
        ParcelWriter.writeString(parcel, 3, this.displayValue);
        ParcelWriter.writeByteArray(parcel, 4, this.rawBytes);
        ParcelWriter.writeParcelableArray(parcel, 5, this.cornerPoints, flags);
        ParcelWriter.writePackedPair(parcel, 6, 4);
        parcel.writeInt(this.valueType);
        // Tags 7 through 15 are the nested parcelables, each written with the caller's flags.
        ParcelWriter.writeParcelable(parcel, 7, this.calendarEvent, flags);
        ParcelWriter.writeParcelable(parcel, 8, this.contactInfo, flags);
        ParcelWriter.writeParcelable(parcel, 9, this.driverLicense, flags);
        ParcelWriter.writeParcelable(parcel, 10, this.email, flags);
        ParcelWriter.writeParcelable(parcel, 11, this.geoPoint, flags);
        ParcelWriter.writeParcelable(parcel, 12, this.phone, flags);
        ParcelWriter.writeParcelable(parcel, 13, this.sms, flags);
        ParcelWriter.writeParcelable(parcel, 14, this.url, flags);
        ParcelWriter.writeParcelable(parcel, 15, this.wifi, flags);
        ParcelWriter.finishHeader(parcel, headerPosition);
    }
}
