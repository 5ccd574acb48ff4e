// Stand-in for androidx.lifecycle's LiveData under its obfuscated name (AndroidX; not served as a jar): observers are told on the main Looper.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class B_2 {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<E_2> observers = new CopyOnWriteArrayList<>();
    private volatile Object value;

    /** observeForever */
    public void h(E_2 observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /** removeObserver */
    public void i(E_2 observer) {
        observers.remove(observer);
    }

    /** getValue */
    public Object d() {
        return value;
    }

    protected void set(Object newValue) {
        value = newValue;
        mainHandler.post(() -> {
            for (E_2 observer : observers) {
                observer.onChanged(newValue);
            }
        });
    }
}
