// Stand-in for androidx.activity's ActivityResultRegistry.CallbackAndContract under its obfuscated name (AndroidX; not served as a jar).
package e;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

public final class e_2 {
    public final ActivityResultCallback<Object> a;
    public final ActivityResultContract<?, ?> b;

    public e_2(ActivityResultCallback<Object> callback, ActivityResultContract<?, ?> contract) {
        this.a = callback;
        this.b = contract;
    }
}
