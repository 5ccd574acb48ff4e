// Stand-in for Agora Chat's io.agora.ValueCallBack (native SDK; no registry serves it).
package io.agora;

public interface ValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
