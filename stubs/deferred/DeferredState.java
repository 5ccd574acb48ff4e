// Stand-in for a library's cached-value holder (merged library code): ready and the value it holds.
package deferred;

public final class DeferredState {
    public boolean ready;
    public Object value;
}
