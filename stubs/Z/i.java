// Stand-in for androidx.concurrent CallbackToFutureAdapter.Completer (obfuscated): a = set, b = setException.
package Z;

/**
 * Stores the outcome in fields; no future is completed.
 */
public class i {
    public Object value;
    public Throwable error;
    public boolean done;

    public boolean a(Object result) {
        if (done) {
            return false;
        }
        done = true;
        value = result;
        return true;
    }

    public boolean b(Throwable failure) {
        if (done) {
            return false;
        }
        done = true;
        error = failure;
        return true;
    }
}
