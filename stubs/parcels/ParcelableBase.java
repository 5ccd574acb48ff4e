// Stand-in for Play services' AbstractSafeParcelable.
package parcels;

public abstract class ParcelableBase extends a3.a_2 {
}
