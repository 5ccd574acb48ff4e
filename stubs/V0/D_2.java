// Stand-in for Media3 ExoPlayerImpl (obfuscated) as a Player; r() = getCurrentTimeline.
package V0;

public class D_2 implements O0.Q_2 {
    public Object timeline;

    public Object r() {
        return timeline;
    }
}
