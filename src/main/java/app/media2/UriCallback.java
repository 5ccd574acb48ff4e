/*
 * shouldHandle answers per Uri, with details and a flag, whether to handle it; onComplete takes no
 * arguments.
 */
package app.media2;

import D5.S_2;

import android.net.Uri;

public interface UriCallback {
    void onComplete();

    boolean shouldHandle(Uri uri, S_2 details, boolean flag);
}
