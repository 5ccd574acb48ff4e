// Stand-in for CameraX core.impl.utils.futures.FutureCallback.
package concurrent;

public interface FutureCallback {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
