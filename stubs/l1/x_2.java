// Stand-in for a Media3 media period (obfuscated) whose q() exposes its track groups in b.
package l1;

import java.util.List;

public class x_2 {
    /** Track group array with its groups in b. */
    public static final class Groups {
        public final List b;

        public Groups(List b) {
            this.b = b;
        }
    }

    public final Groups groups;

    public x_2(Groups groups) {
        this.groups = groups;
    }

    /** getTrackGroups */
    public Groups q() {
        return groups;
    }
}
