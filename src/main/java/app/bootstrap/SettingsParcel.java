/*
 * Parcelable settings entry, written as one headed block. It holds an int version under id 2, then
 * the key, value and label strings under ids 3 to 5.
 */
package app.bootstrap;

import a3.BaseParcelable;
import android.os.Parcel;
import android.os.Parcelable;

public final class SettingsParcel extends BaseParcelable {
    public static final Parcelable.Creator<SettingsParcel> CREATOR = new ParcelCreator(0);
    public String label;
    public String value;
    public String key;
    public int version;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int positionStart = ParcelWriter.beginHeader(out, 20293);
        // writePackedPair is given id 2 and size 4, which match the 4-byte int written right after
        // it, so the two calls must stay together.
        ParcelWriter.writePackedPair(out, 2, 4);
        out.writeInt(this.version);
        ParcelWriter.writeString(out, 3, this.key);
        ParcelWriter.writeString(out, 4, this.value);
        ParcelWriter.writeString(out, 5, this.label);
        ParcelWriter.finishHeader(out, positionStart);
    }
}
