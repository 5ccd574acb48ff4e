// Stand-in for androidx.activity's ActivityResultRegistry under its obfuscated name (AndroidX; not served as a jar).
package c;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Keys registered launchers to request codes and hands each result to its callback. */
public class m_2 {
    /** Request code to key. */
    public final Map<Integer, String> a = new HashMap<>();
    /** Key to request code. */
    public final Map<String, Integer> b = new HashMap<>();
    /** The keys launched and waiting for a result. */
    public final ArrayList<String> d = new ArrayList<>();
    /** Key to its callback and contract. */
    public final Map<String, e.e_2> e = new HashMap<>();
    /** Parsed results that came while no callback was registered. */
    public final Map<String, Object> f = new HashMap<>();
    /** Raw results (code and data) that came while no callback was registered. */
    public final Bundle g = new Bundle();

    private final Launcher launcher;
    private int nextRequestCode = 0x10000;

    /** Starts what a launch asks for; the result must come back to a(requestCode, ...). */
    public interface Launcher {
        void onLaunch(int requestCode, ActivityResultContract<?, ?> contract, Object input);
    }

    public m_2(Launcher launcher) {
        this.launcher = launcher;
    }

    @SuppressWarnings("unchecked")
    public synchronized <I, O> ActivityResultLauncher<I> register(String key, ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        Integer requestCode = b.get(key);
        if (requestCode == null) {
            requestCode = nextRequestCode++;
            a.put(requestCode, key);
            b.put(key, requestCode);
        }
        e.put(key, new e.e_2((ActivityResultCallback<Object>) callback, contract));
        if (f.containsKey(key)) {
            Object parsed = f.remove(key);
            callback.onActivityResult((O) parsed);
        }
        Bundle pending = g.getBundle(key);
        if (pending != null) {
            g.remove(key);
            callback.onActivityResult(contract.parseResult(pending.getInt("code"), pending.getParcelable("data", Intent.class)));
        }
        final int code = requestCode;
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                synchronized (m_2.this) {
                    d.add(key);
                }
                launcher.onLaunch(code, contract, input);
            }

            @Override
            public void unregister() {
                synchronized (m_2.this) {
                    d.remove(key);
                    e.remove(key);
                    Integer rc = b.remove(key);
                    if (rc != null) {
                        a.remove(rc);
                    }
                }
            }
        };
    }

    /** dispatchResult: false when no launcher has the request code. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        String key;
        e.e_2 callbackAndContract;
        boolean launched;
        synchronized (this) {
            key = a.get(requestCode);
            if (key == null) {
                return false;
            }
            callbackAndContract = e.get(key);
            launched = d.remove(key);
            if (callbackAndContract == null || !launched) {
                f.remove(key);
                Bundle pending = new Bundle();
                pending.putInt("code", resultCode);
                pending.putParcelable("data", data);
                g.putBundle(key, pending);
                return true;
            }
        }
        callbackAndContract.a.onActivityResult(callbackAndContract.b.parseResult(resultCode, data));
        return true;
    }
}
