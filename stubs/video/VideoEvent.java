// Stand-in for a Media3 video renderer event handed to the event dispatcher.
package video;

public final class VideoEvent {
    public final Object value;

    public VideoEvent(Object value) {
        this.value = value;
    }
}
