// Stand-in for Agora Chat's io.agora.ConnectionListener (native SDK; no registry serves it).
package io.agora;

public interface ConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);

    void onTokenExpired();

    void onTokenWillExpire();

    void onLogout(int errorCode, String info);
}
