package g5;

import android.content.Context;
import android.content.SharedPreferences;

import app.metrics.MetricsClient;
import app.player.log.LiveSdkLog;

import com.zb.live.sdk.LiveConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Metrics held in memory: track appends an event (tagged with the current identity and a
 * timestamp) to a bounded buffer, dropping the oldest once it is full; flush empties the buffer
 * and reports what it held to the log. There is no collector endpoint to send to.
 */
public final class SdkMetricsBuffer extends MetricsClient {
    public static final int CAPACITY = 500;
    private static final String PREFS = "live_sdk_metrics";
    private static final String KEY_DEVICE_ID = "device_id";

    private final ArrayDeque<Map<String, Object>> events = new ArrayDeque<>();
    private final String deviceId;
    private long dropped;

    public SdkMetricsBuffer(Context context, LiveConfig config) {
        super(config);
        this.deviceId = loadDeviceId(context.getApplicationContext());
    }

    private static String loadDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null || id.trim().isEmpty()) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public void track(String name, Map props) {
        if (name == null || name.trim().isEmpty()) {
            return;
        }
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("name", name);
        event.put("props", props == null ? Collections.emptyMap() : new LinkedHashMap<Object, Object>(props));
        event.put("ts", System.currentTimeMillis());
        event.put("user_id", userId);
        event.put("merchant_id", merchantId);
        event.put("device_id", deviceId);
        synchronized (events) {
            if (events.size() >= CAPACITY) {
                events.pollFirst();
                dropped++;
            }
            events.addLast(event);
        }
        if (config.getDebuggable()) {
            LiveSdkLog.logInfo("Metrics", "track " + name + " " + LiveSdkLog.safeStringify(props));
        }
    }

    /** A copy of the events recorded since the last flush, oldest first. */
    public List<Map<String, Object>> pending() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    @Override
    public int flush() {
        List<Map<String, Object>> batch;
        long lost;
        synchronized (events) {
            batch = new ArrayList<>(events);
            events.clear();
            lost = dropped;
            dropped = 0;
        }
        LiveSdkLog.logInfo("Metrics", "flush events=" + batch.size() + (lost > 0 ? " dropped=" + lost : ""));
        return batch.size();
    }
}
