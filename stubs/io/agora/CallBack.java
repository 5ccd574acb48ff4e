// Stand-in for Agora Chat's io.agora.CallBack (native SDK; no registry serves it).
package io.agora;

public interface CallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
