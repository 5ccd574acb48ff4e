/*
 * Each method forwards straight to one Guava call, adding no checks.
 */
package U3;

import java.util.List;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

/**
 * Short names for Guava's Iterables and Lists.
 */
public final class t_2 {
    private t_2() {
    }

    /**
     * Empty input yields defaultValue.
     */
    public static Object i(Iterable iterable, Object defaultValue) {
        return Iterables.getFirst(iterable, defaultValue);
    }

    /**
     * Empty input throws NoSuchElementException.
     */
    public static Object j(Iterable iterable) {
        return Iterables.getLast(iterable);
    }

    /**
     * The result is a lazy view: function runs on every read.
     */
    public static List u(List list, Function function) {
        return Lists.transform(list, function);
    }
}
