// Stand-in for the audio plug-in's Bluetooth SCO state listener.
package bluetooth;

public interface ScoStateListener {
    void onEvent();
}
