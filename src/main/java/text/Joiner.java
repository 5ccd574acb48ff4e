/*
 * Wraps a Guava Joiner whose separator is fixed at construction; join concatenates the string
 * forms of the parts with that separator between them.
 */
package text;

/**
 * Guava's Joiner.on(separator) built with new.
 */
public final class Joiner {
    public final com.google.common.base.Joiner joiner;

    public Joiner(String separator) {
        this.joiner = com.google.common.base.Joiner.on(separator);
    }

    public String join(Iterable parts) {
        return joiner.join(parts);
    }
}
