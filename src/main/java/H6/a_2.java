package H6;

import java.util.concurrent.ThreadFactory;

import okhttp3.internal.Util;

/**
 * The named thread factory of okhttp3.internal.Util.threadFactory.
 */
public final class a_2 implements ThreadFactory {
    public final ThreadFactory factory;

    public a_2(String name, boolean daemon) {
        this.factory = Util.threadFactory(name, daemon);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return factory.newThread(runnable);
    }
}
