package app.dispatch;

import android.os.Handler;

import io.flutter.plugin.common.MethodChannel;

/**
 * A channel Result that answers on a handler's thread. Built with a handler, it posts each
 * answer to that handler and hands it to delegate (a Logger2 built without a handler), which
 * answers the wrapped MethodChannel.Result directly.
 */
public class Logger2 implements MethodResultWrapper {
    public final Object delegate;
    public final Handler handler;

    /** Answers result directly on the calling thread. */
    public Logger2(MethodChannel.Result result) {
        this.delegate = result;
        this.handler = null;
    }

    /** Answers through delegate on handler's thread. */
    public Logger2(MethodChannel.Result result, Handler handler) {
        this.delegate = new Logger2(result);
        this.handler = handler;
    }

    @Override
    public void success(Object result) {
        if (handler != null) {
            handler.post(() -> ((Logger2) delegate).success(result));
        } else {
            ((MethodChannel.Result) delegate).success(result);
        }
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        if (handler != null) {
            handler.post(new CallbackRunnable(this, errorCode, errorMessage, errorDetails, 0));
        } else {
            ((MethodChannel.Result) delegate).error(errorCode, errorMessage, errorDetails);
        }
    }

    @Override
    public void notImplemented() {
        if (handler != null) {
            handler.post(() -> ((Logger2) delegate).notImplemented());
        } else {
            ((MethodChannel.Result) delegate).notImplemented();
        }
    }
}
