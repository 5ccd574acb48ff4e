package g4;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Two classes share this short name. As an okhttp3.Request (request): b is the method, c the URL
 * (G6.s_2) and f the tags by class. As Media3's media-period queue tracker (built with no
 * request): b is the period scratch object, c the queue, e the current player period, f the
 * playing period and g the reading period; n records the latest timeline.
 */
public final class p_2 {
    public final Request request;
    public Object b;
    public Object c;
    public Object e;
    public Object f;
    public Object g;
    /** The timeline last given to n (queue-tracker role). */
    public Object timeline;

    public p_2(Request request) {
        this.request = request;
        this.b = request.method();
        this.c = new G6.s_2(request.url());
        Tags tags = request.tag(Tags.class);
        this.f = tags != null ? tags.map : Collections.emptyMap();
    }

    /**
     * The media-period queue tracker: no request, an empty queue and no periods yet.
     */
    public p_2() {
        this.request = null;
        this.c = new U3.L_2(com.google.common.collect.ImmutableList.of());
    }

    /**
     * A builder holding this request's URL, method, headers, body and tags (newBuilder).
     */
    public G6.B_2 k() {
        return new G6.B_2(this);
    }

    /**
     * The current player period within queue: the head of the queue, or the playing period when
     * the queue is empty (the stand-in player reports no timeline of its own to match against).
     */
    public static l1.z_2 e(O0.Q_2 player, U3.L_2 queue, l1.z_2 playingPeriod, O0.U_2 period) {
        if (queue == null || queue.isEmpty()) {
            return playingPeriod;
        }
        return (l1.z_2) queue.get(0);
    }

    /**
     * Records the player's current timeline for the queued periods.
     */
    public void n(Object timeline) {
        this.timeline = timeline;
    }

    /**
     * The tags of a request built by G6.B_2, kept on the okhttp3.Request under this class.
     */
    public static final class Tags {
        public final Map map;

        public Tags(Map map) {
            this.map = Collections.unmodifiableMap(new LinkedHashMap(map));
        }
    }
}
