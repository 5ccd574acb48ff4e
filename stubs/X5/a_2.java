// Stand-in for javax.inject.Provider as Dagger-generated datatransport code uses it.
package X5;

public interface a_2<T> {
    T get();
}
