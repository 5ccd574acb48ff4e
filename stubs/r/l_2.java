// Stand-in for an observer list (obfuscated library collection): observers in the order they were added.
package r;

import java.util.concurrent.CopyOnWriteArrayList;

public final class l_2 extends CopyOnWriteArrayList {
}
