package i5;

import java.util.Map;

/**
 * What a request is made for, attached to it as a tag (ApiClient.sendRequest / uploadFile). The
 * client's header interceptor adds the headers it names to the outgoing request.
 */
public interface ResourceLifecycle {
    /**
     * Headers to send with every request that carries this tag; names map to values.
     */
    Map<String, String> headers();
}
