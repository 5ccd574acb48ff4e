// Stand-in for an obfuscated library class used three ways: a provider (get), a holder of outputs b, c, d, and a receiver A.
package B5;

import java.util.Map;

public class d_2 {
    /** What get provides. */
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    /** The arguments of the last A call. */
    public Object lastSession;
    public Map.Entry lastEntry;

    public Object get() {
        return a;
    }

    public void A(Object session, Map.Entry entry) {
        this.lastSession = session;
        this.lastEntry = entry;
    }
}
