package app.metrics;

import com.zb.live.sdk.LiveConfig;

import java.util.Map;

/**
 * The SDK's metrics client: the identity events are tagged with (userId, merchantId, deviceId)
 * and the configuration it was built for. SessionAction sets the identity after login.
 */
public abstract class MetricsClient {
    public final LiveConfig config;
    public volatile String userId;
    public volatile String merchantId;

    protected MetricsClient(LiveConfig config) {
        this.config = config;
    }

    /** A stable id for this installation. */
    public abstract String getDeviceId();

    /** Records one event with its properties. */
    public abstract void track(String name, Map props);

    /** Hands the recorded events on and returns how many there were. */
    public abstract int flush();
}
