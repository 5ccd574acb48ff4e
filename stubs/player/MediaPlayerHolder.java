// Stand-in for the audioplayers plug-in's low-latency (SoundPool) player that a source prepares.
package player;

public class MediaPlayerHolder {
    public Object source;
    public int releases;

    public void release() {
        releases++;
        source = null;
    }

    public void setSource(Object source) {
        this.source = source;
    }
}
