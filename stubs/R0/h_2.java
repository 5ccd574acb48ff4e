// Stand-in for Media3 ListenerSet.Event (obfuscated): invoke on one listener.
package R0;

public interface h_2 {
    void invoke(Object listener);
}
