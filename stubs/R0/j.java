// Stand-in for Media3 ListenerSet.ListenerHolder (obfuscated): a listener, b flags builder, c needs iteration-finished event, d released.
package R0;

public final class j {
    /** Stand-in for Media3 FlagSet.Builder (b = add). */
    public static final class Flags {
        public int bits;

        public void b(int flag) {
            bits |= 1 << flag;
        }
    }

    public final Object a;
    public Flags b = new Flags();
    public boolean c;
    public boolean d;

    public j(Object listener) {
        this.a = listener;
    }
}
