/*
 * Merges request groups looked up by name in a map into one RequestGroup, reusing the given group
 * or creating one only when needed.
 */
package app.bootstrap;

import java.util.Map;

import app.requests.RequestGroup;

public abstract class RequestMerger {
    // Adds the groups looked up by names to group, creating a new group when none is given.
    public static RequestGroup mergeRequests(RequestGroup group, String[] names, Map map) {
        if (group == null) {
            if (names == null) {
                return null;
            } else if (names.length == 1) {
                // A single name returns the mapped group itself, not a new group, so later adds to
                // the result change the map's entry.
                return (RequestGroup) map.get(names[0]);
            } else if (names.length > 1) {
                group = new RequestGroup();
                for(String name : names) {
                    RequestGroup ff = (RequestGroup) map.get(name);
                    group.add(ff);
                }
                return group;
            }
        } else if (names != null && names.length == 1) {
            group.add((RequestGroup) map.get(names[0]));
            return group;
        } else if (names != null && names.length > 1) {
            for(String name : names) {
                RequestGroup ff = (RequestGroup) map.get(name);
                group.add(ff);
            }
            return group;
        }

        // Reached when names is empty, or when names is null and a group was given: the group is
        // returned unchanged, or null if there was none.
        return group;
    }
}
