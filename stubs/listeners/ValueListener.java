// Stand-in for a library's value-change listener (merged library code).
package listeners;

public interface ValueListener {
    void onValue(String value);
}
