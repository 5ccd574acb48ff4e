// Stand-in for CameraX core.impl.CameraStateRegistry (registrations by camera, under its lock).
package cameracore;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ChatTypeSwitchMap {
    public final Object lock = new Object();
    public final Map entries = new LinkedHashMap();
}
