// Stand-in for AndroidX ResourcesCompat.FontCallback (androidx.core; not served as a jar).
package font;

import android.graphics.Typeface;

public abstract class FontCallback {
    public abstract void onFontRetrieved(Typeface typeface);

    public abstract void onFontRetrievalFailed(int reason);
}
