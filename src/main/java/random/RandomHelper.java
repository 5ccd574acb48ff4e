/*
 * Draws bounded integers from the provider that RandomSupport selects.
 */
package random;

import java.io.Serializable;

public final class RandomHelper extends RandomSupport implements Serializable {
    public final int nextBoundedInt(int until) {
        // Random.nextInt returns a value from 0 to until-1 and throws IllegalArgumentException
        // when until is zero or negative.
        return RandomSupport.provider.getRandom().nextInt(until);
    }

    public RandomHelper() {
        super(0);
    }
}
