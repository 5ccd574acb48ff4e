package app.rules;

/** A check applied to a value. */
public interface Rule {
    boolean matches(Object value);
}
