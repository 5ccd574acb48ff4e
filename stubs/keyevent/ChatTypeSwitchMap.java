// Stand-in for the Flutter embedding's key event handler callback, also holding a request list.
package keyevent;

import java.util.ArrayList;
import java.util.List;

public final class ChatTypeSwitchMap {
    public final List requests = new ArrayList();
    public Boolean lastHandled;

    public void onKeyHandled(Boolean handled) {
        lastHandled = handled;
    }
}
