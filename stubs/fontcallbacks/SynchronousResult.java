// Stand-in for AndroidX FontsContractCompat.FontRequestCallback (androidx.core; not served as a jar).
package fontcallbacks;

import android.graphics.Typeface;

public abstract class SynchronousResult {
    public void onTypefaceRetrieved(Typeface typeface) {
    }

    public void onTypefaceRequestFailed(int reason) {
    }
}
