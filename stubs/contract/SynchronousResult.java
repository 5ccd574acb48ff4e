// Stand-in for androidx.activity's ActivityResultContract.SynchronousResult (AndroidX; not served as a jar).
package contract;

public final class SynchronousResult {
    private final Object value;

    public SynchronousResult(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
