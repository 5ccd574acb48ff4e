/*
 * Declares one abstract operation that takes a string and a list and returns a list.
 */
package app.bootstrap;

import java.util.List;

public abstract class StringListTransformer {
    public abstract List transform(String str, List list);
}
