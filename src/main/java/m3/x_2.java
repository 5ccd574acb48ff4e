package m3;

import java.util.Collections;

import app.bootstrap.ArrayBackedList;

/**
 * Read-only list. b is a shared iterator over no elements.
 */
public abstract class x_2 extends ArrayBackedList {
    public static final v_2 b = new v_2(Collections.emptyList(), 0);
}
