// Stand-in for Media3 common.util.Consumer of CuesWithTiming, as the subtitle segment emitter names it.
package R0;

public interface SegmentConsumer {
    void accept(Object value);
}
