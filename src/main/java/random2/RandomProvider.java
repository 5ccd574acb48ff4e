/*
 * Supplies the calling thread's ThreadLocalRandom, so each thread gets its own generator, and the
 * returned instance should not be handed to other threads.
 */
package random2;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;

public final class RandomProvider extends random.RandomProvider {
    @Override // random.RandomProvider
    public final Random currentRandom() {
        Random randomCurrent = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(randomCurrent, "current(...)");
        return randomCurrent;
    }
}
