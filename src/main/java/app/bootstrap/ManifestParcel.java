/*
 * Parcelable manifest record. Its fields are written inside one headed block, which beginHeader
 * opens and finishHeader closes.
 */
package app.bootstrap;

import a3.BaseParcelable;
import android.os.Parcel;
import android.os.Parcelable;

public final class ManifestParcel extends BaseParcelable {
    public static final Parcelable.Creator<ManifestParcel> CREATOR = new ParcelCreator(14);
    public InfoParcel info;
    public String name;
    public String version;
    public Label[] scripts;
    public SettingsParcel[] apps;
    public String[] permissions;
    public HostParcel[] hosts;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // finishHeader needs the returned start position to close the block.
        int positionStart = ParcelWriter.beginHeader(out, 20293);
        // The ids 2 to 8 tag each field in the encoded form, so renumbering or reordering these
        // calls changes what is written.
        ParcelWriter.writeParcelable(out, 2, this.info, flags);
        ParcelWriter.writeString(out, 3, this.name);
        ParcelWriter.writeString(out, 4, this.version);
        ParcelWriter.writeParcelableArray(out, 5, this.scripts, flags);
        ParcelWriter.writeParcelableArray(out, 6, this.apps, flags);
        ParcelWriter.writeStringArray(out, 7, this.permissions);
        ParcelWriter.writeParcelableArray(out, 8, this.hosts, flags);
        ParcelWriter.finishHeader(out, positionStart);
    }
}
