package G6;

/**
 * okhttp3.EventListener.Factory under its short name: a makes the listener for a call.
 */
public interface m_2 {
    n_2 a(K6.j call);
}
