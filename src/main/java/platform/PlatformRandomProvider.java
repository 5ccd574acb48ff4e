/*
 * Overrides currentRandom so the inherited getRandom returns the generator of this instance's
 * random2.RandomProvider instead of throwing.
 */
package platform;

import java.util.Random;

import random.RandomProvider;

/**
 * Random numbers from the platform's per-thread generator.
 */
public final class PlatformRandomProvider extends RandomProvider {
    public final random2.RandomProvider platform = new random2.RandomProvider();

    @Override
    public final Random currentRandom() {
        return platform.currentRandom();
    }
}
