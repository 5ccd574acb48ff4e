package app.rules;

/** A rule with no conditions: every value matches. */
public final class EmptyRule implements Rule {
    @Override
    public boolean matches(Object value) {
        return true;
    }
}
