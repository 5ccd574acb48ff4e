/*
 * Performs one load for a Flutter method call, then posts the outcome to the main looper through
 * ResultDelivery. The method name "file" or "data" picks one of PageLoadGuard's loaders, and any
 * other name is answered as not implemented.
 */
package app.media;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class ThumbnailLoadTask implements Runnable {
    public final String method;
    public final PageLoadGuard owner;
    public final Map arguments;
    public final String path;
    public final HashMap options;
    public final int maxWidth;
    public final int maxHeight;
    public final int quality;
    public final int type;
    public final int format;
    public final MethodChannel.Result result;

    public ThumbnailLoadTask(PageLoadGuard owner, String method, Map arguments,
                      String path,
                      HashMap options, int w, int h, int quality,
                      int type, int format, MethodChannel.Result result) {
        this.owner = owner;
        this.method = method;
        this.arguments = arguments;
        this.path = path;
        this.options = options;
        this.maxWidth = w;
        this.maxHeight = h;
        this.quality = quality;
        this.type = type;
        this.format = format;
        this.result = result;
    }

    @Override
    public final void run() {
        boolean success = false;
        // filePath holds the method name, which picks the branch below.
        String filePath = this.method;
        Exception error = null;
        Serializable data = null;
        try {
            boolean file = "file".equals(filePath);
            if (file) {
                Object path = arguments.get("path");
                // String.valueOf turns any non-string "path" argument into its text, and a missing
                // one becomes null.
                String filePathName = path == null ? null : String.valueOf(path);
                // Both the constructor's path and this argument path are passed to loadFile, along
                // with the remaining constructor values.
                data = PageLoadGuard.loadFile(owner, this.path, options, filePathName, maxWidth, maxHeight, quality, type, format);

            } else {
                boolean data2 = "data".equals(filePath);
                if (data2) {
                    // Here path is the field, because the local from the file branch is out of
                    // scope, so arguments is not read at all.
                    data = PageLoadGuard.loadData(path, this.options, maxWidth, maxHeight, quality, type, format);
                } else {
                    success = false;
                    data = null;
                    Runnable command = new ResultDelivery(success, result, error, data);
                    // Unknown methods post at once and return, skipping the post at the end, so
                    // the result is delivered exactly once.
                    new Handler(Looper.getMainLooper()).post(command);
                    return;
                }
            }

            // The method was handled: a load that throws is reported as its error, not as
            // notImplemented.
            success = true;
        }catch (Exception ex) {
            success = true;
            error = ex;
        }

        Runnable command = new ResultDelivery(success, result, error, data);
        // Posting to the main looper keeps every Result call on the main thread, which Flutter
        // requires.
        new Handler(Looper.getMainLooper()).post(command);
    }
}
