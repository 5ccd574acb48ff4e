// Stand-in for Play services' AbstractSafeParcelable.
package a3;

public abstract class BaseParcelable extends a3.a_2 {
}
