// Stand-in for an ML Kit parcelable value type; it carries no fields here.
package app.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;

public final class CalendarEvent extends a3.a_2 {
    public static final Parcelable.Creator<CalendarEvent> CREATOR = new Parcelable.Creator<CalendarEvent>() {
        @Override
        public CalendarEvent createFromParcel(Parcel parcel) {
            // Skips every field the ML Kit type would read, returning an empty object.
            int end = ParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                ParcelReader.skip(parcel, ParcelReader.readHeader(parcel));
            }
            ParcelReader.finish(parcel, end);
            return new CalendarEvent();
        }

        @Override
        public CalendarEvent[] newArray(int size) {
            return new CalendarEvent[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.finishHeader(parcel, ParcelWriter.beginHeader(parcel, 20293));
    }
}
