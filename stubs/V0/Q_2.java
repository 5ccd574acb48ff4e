// Stand-in for the Media3 analytics listener wrapper (obfuscated) holding its collector in c.
package V0;

public final class Q_2 {
    public final W0.d_2 c;

    public Q_2(W0.d_2 c) {
        this.c = c;
    }
}
