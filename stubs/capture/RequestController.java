// Stand-in for CameraX camera2 request control that numbers its pending requests.
package capture;

import concurrent.Completer;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class RequestController {
    public final AtomicLong requestIds = new AtomicLong();
    public final LinkedHashMap<Long, Completer> pending = new LinkedHashMap<>();

    public long nextRequestId() {
        return requestIds.incrementAndGet();
    }
}
