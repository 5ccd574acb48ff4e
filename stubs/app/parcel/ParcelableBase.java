// Stand-in for Play services' AbstractSafeParcelable.
package app.parcel;

public abstract class ParcelableBase extends a3.a_2 {
}
