// Stand-in for CameraX core.impl.TagBundle.
package cameracore;

import java.util.HashMap;
import java.util.Map;

public final class SessionTag {
    public final Map<String, Object> tags = new HashMap<>();

    public Object getTag(String key) {
        return tags.get(key);
    }
}
