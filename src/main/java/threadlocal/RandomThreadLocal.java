package threadlocal;

import java.util.Random;

/**
 * Gives each thread its own java.util.Random, created on first use in that thread.
 */
public final class RandomThreadLocal extends ThreadLocal {
    public final int kind;

    public RandomThreadLocal(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        return new Random();
    }
}
