// Stand-in for Agora Chat's io.agora.chat.CustomMessageBody (native SDK; no registry serves it).
package io.agora.chat;

import java.util.HashMap;
import java.util.Map;

public class CustomMessageBody extends MessageBody {
    private String event;
    private Map<String, String> params = new HashMap<>();

    public CustomMessageBody(String event) {
        this.event = event;
    }

    public String event() {
        return event;
    }

    public void event(String event) {
        this.event = event;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params != null ? new HashMap<>(params) : new HashMap<>();
    }

    @Override
    public String toString() {
        return "custom:{event:" + event + ", params:" + params + "}";
    }
}
