/*
 * Sends one outcome to a Flutter method-call result; ThumbnailLoadTask posts it to the main looper
 * to run.
 */
package app.media;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;

public final class ResultDelivery implements Runnable {
    public final boolean success;
    public final MethodChannel.Result result;
    public final Exception error;
    public final Object data;

    public ResultDelivery(boolean success, MethodChannel.Result result, Exception error, Serializable data) {
        this.success = success;
        this.result = result;
        this.error = error;
        this.data = data;
    }

    @Override
    public final void run() {
        // success false means the method was unknown, and error and data are ignored; otherwise a
        // non-null error wins over data and is reported as code "exception" with its message,
        // which may be null.
        if (!this.success) {
            this.result.notImplemented();
        } else {
            Exception error = this.error;
            if (error != null) {
                error.printStackTrace();
                MethodChannel.Result result = this.result;
                result.error("exception", error.getMessage(), null);
            } else {
                this.result.success(this.data);
            }
        }
    }
}
