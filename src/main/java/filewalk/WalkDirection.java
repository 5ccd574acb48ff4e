package filewalk;

import kotlin.io.FileWalkDirection;

/**
 * kotlin.io.FileWalkDirection under another name; direction is the real value.
 */
public enum WalkDirection {
    BOTTOM_UP(FileWalkDirection.BOTTOM_UP);

    public final FileWalkDirection direction;

    WalkDirection(FileWalkDirection direction) {
        this.direction = direction;
    }
}
