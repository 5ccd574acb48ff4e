/*
 * Receives a font request's outcome: a failure reason, or the Typeface with a cached flag.
 */
package app.bootstrap;

import android.graphics.Typeface;

public abstract class FontRequestCallback {
    public abstract void onFontRetrievalFailed(int reason);

    public abstract void onFontRetrieved(Typeface typeface, boolean cached);
}
