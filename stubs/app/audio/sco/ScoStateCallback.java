// Stand-in for the audio plug-in's SCO state callback held by the receiver.
package app.audio.sco;

public interface ScoStateCallback {
}
