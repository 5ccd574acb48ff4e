package immutable;

import java.util.ListIterator;


/**
 * A Guava UnmodifiableListIterator over another list iterator.
 */
public final class EncodingMode extends ListCursor {
    public EncodingMode(ListIterator delegate) {
        super(delegate);
    }
}
