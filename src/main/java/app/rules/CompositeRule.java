package app.rules;

import java.util.ArrayList;
import java.util.List;

/** Matches a value that every one of its rules matches. */
public final class CompositeRule implements Rule {
    public final List rules;

    public CompositeRule(List rules) {
        this.rules = new ArrayList(rules);
    }

    @Override
    public boolean matches(Object value) {
        for (Object rule : rules) {
            if (!((Rule) rule).matches(value)) {
                return false;
            }
        }
        return true;
    }
}
