// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAParser (JitPack only; no registry here serves it): reads the source and gives an entity; no SVGA decoding. Completion is posted on the main Looper.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    /** A missing or empty asset gives onError. */
    public void decodeFromAssets(String name, ParseCompletion callback) {
        InputStream stream;
        try {
            stream = context.getAssets().open(name);
        } catch (IOException | RuntimeException e) {
            mainHandler.post(callback::onError);
            return;
        }
        decodeFromInputStream(stream, name, callback, true);
    }

    /** An unreadable or empty stream gives onError. */
    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        int byteCount;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            byteCount = out.size();
        } catch (IOException | RuntimeException e) {
            byteCount = 0;
        } finally {
            if (closeInputStream) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (byteCount == 0) {
            mainHandler.post(callback::onError);
            return;
        }
        SVGAVideoEntity entity = new SVGAVideoEntity(cacheKey, byteCount);
        mainHandler.post(() -> callback.onComplete(entity));
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
