// Stand-in for Media3 DefaultAnalyticsCollector (obfuscated): d period queue tracker, g player.
package W0;

public final class d_2 {
    /** The period queue tracker. */
    public g4.p_2 d = new g4.p_2();
    public O0.Q_2 g;
}
