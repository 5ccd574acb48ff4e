// Stand-in for datatransport's TransportRuntime: hands out transport factories once initialized.
package app.runtime;

import android.content.Context;

import app.encodings.SupportedEncodings;
import app.processing.ImageProcessor;

public final class TransportRuntime {
    private static volatile TransportRuntime instance;

    public final Context context;

    private TransportRuntime(Context context) {
        this.context = context;
    }

    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    instance = new TransportRuntime(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
    }

    public static TransportRuntime get() {
        TransportRuntime runtime = instance;
        if (runtime == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return runtime;
    }

    public ImageProcessor newFactory(SupportedEncodings destination) {
        return new ImageProcessor(destination);
    }
}
