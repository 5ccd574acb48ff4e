package random;

import java.util.Random;

/**
 * Source of the java.util.Random that RandomHelper draws from. Subclasses override getRandom or
 * currentRandom.
 */
public abstract class RandomProvider extends RandomSupport {

    public Random getRandom() {
        return currentRandom();
    }

    public Random currentRandom() {
        throw new UnsupportedOperationException();
    }
}
