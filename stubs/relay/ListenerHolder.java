// Stand-in for Media3's listener relays (holds the owner a callback reports to; RTSP SessionInfoListener).
package relay;

public class ListenerHolder {
    public Object owner;
    public String lastFailure;
    public Throwable lastCause;

    public ListenerHolder(Object owner) {
        this.owner = owner;
    }

    public void onRequestFailed(String message, Throwable cause) {
        lastFailure = message;
        lastCause = cause;
    }
}
