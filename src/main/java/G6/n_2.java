package G6;

/**
 * The okhttp3.EventListener events the code listens for: a(call) reports that the call was
 * cancelled. The static a is the listener that ignores every event (EventListener.NONE).
 */
public class n_2 {
    public static final n_2 a = new n_2();

    public void a(K6.j call) {
    }
}
