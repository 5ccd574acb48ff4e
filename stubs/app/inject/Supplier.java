// Stand-in for firebase-components' Provider.
package app.inject;

public interface Supplier {
    Object get();
}
