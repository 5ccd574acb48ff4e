/*
 * Returns the Random held in a RandomThreadLocal.
 */
package random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

import threadlocal.RandomThreadLocal;

public final class ThreadLocalRandomProvider extends RandomProvider {

    public final RandomThreadLocal threadRandom = new RandomThreadLocal(9);

    @Override
    public final Random getRandom() {
        Object obj = this.threadRandom.get();
        // Throws rather than returning null if the holder's get() yields nothing.
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        return (Random) obj;
    }
}
