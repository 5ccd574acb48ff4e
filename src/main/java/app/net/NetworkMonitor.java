package app.net;

import android.net.Network;

/**
 * The default network the runtime tracks. NetworkChangeCallback updates network while holding this
 * object's monitor; null means no default network.
 */
public final class NetworkMonitor {
    public volatile Network network;

    public NetworkMonitor(Network network) {
        this.network = network;
    }
}
