package app.requests;

import java.util.ArrayList;
import java.util.List;

/** Requests handled together; members may be other groups (null for a name that had none). */
public final class RequestGroup {
    public final List<RequestGroup> members = new ArrayList<>();

    public void add(RequestGroup group) {
        members.add(group);
    }
}
