// Stand-in for androidx.activity.result.ActivityResultCallback (AndroidX; not served as a jar).
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);

    /** onActivityResult, under its obfuscated name. */
    default void a(O result) {
        onActivityResult(result);
    }
}
