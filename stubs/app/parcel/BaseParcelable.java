// Stand-in for Play services' AbstractSafeParcelable.
package app.parcel;

public abstract class BaseParcelable extends a3.a_2 {
}
