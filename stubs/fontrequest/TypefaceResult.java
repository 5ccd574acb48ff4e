// Stand-in for AndroidX FontRequestWorker.TypefaceResult (androidx.core; not served as a jar).
package fontrequest;

import android.graphics.Typeface;

public final class TypefaceResult {
    public final Typeface typeface;
    /** 0 on success, else the failure reason. */
    public final int status;

    public TypefaceResult(Typeface typeface, int status) {
        this.typeface = typeface;
        this.status = status;
    }
}
