// Stand-in for the CameraX resolver that registers a completer under a request id.
package capture;

import concurrent.Completer;
import future.FutureAdapter;

public final class RequestResolver implements FutureAdapter.Resolver {
    public final RequestController controller;
    public final long requestId;

    public RequestResolver(RequestController controller, long requestId) {
        this.controller = controller;
        this.requestId = requestId;
    }

    @Override
    public Object attachCompleter(Completer completer) {
        synchronized (controller.pending) {
            controller.pending.put(requestId, completer);
        }
        return "request-" + requestId;
    }
}
