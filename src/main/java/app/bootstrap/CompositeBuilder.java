/*
 * Reduces any number of rules to one: no arguments give an EmptyRule, a single rule is returned
 * unchanged, and two or more are wrapped in a CompositeRule over the argument list.
 */
package app.bootstrap;

import java.util.Arrays;
import java.util.List;

import app.rules.CompositeRule;
import app.rules.EmptyRule;
import app.rules.Rule;

public abstract class CompositeBuilder {
    public static Rule combine(Rule... params) {
        List items = Arrays.asList(params);
        if (items.isEmpty()) {
            return new EmptyRule();
        }

        if (items.size() == 1) {
            return (Rule) items.get(0);
        }

        return new CompositeRule(items);
    }
}
