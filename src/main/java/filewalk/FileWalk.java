package filewalk;

import java.io.File;
import java.util.Iterator;

import kotlin.io.FileTreeWalk;
import kotlin.io.FilesKt;

/**
 * kotlin.io.FileTreeWalk over a file in the given direction (FilesKt.walk); kind is unused.
 */
public final class FileWalk implements Iterable {
    public final FileTreeWalk walk;

    public FileWalk(File start, int kind, WalkDirection direction) {
        this.walk = FilesKt.walk(start, direction.direction);
    }

    @Override
    public Iterator iterator() {
        return walk.iterator();
    }
}
