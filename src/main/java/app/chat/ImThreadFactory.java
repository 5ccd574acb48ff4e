/*
 * Creates daemon threads whose name depends on kind: kind 0 gets the coordinator name, and any
 * other kind gets the replacement-logout name.
 */
package app.chat;

import java.util.concurrent.ThreadFactory;

public final class ImThreadFactory implements ThreadFactory {
    public final int kind;

    public ImThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch (kind) {
            case 0: {
                Thread thread = new Thread(r, "live-im-coordinator");
                // Daemon threads do not keep the JVM running once only daemon threads remain.
                thread.setDaemon(true);
                return thread;
            }
            default: {
                Thread thread = new Thread(r, "live-im-replacement-logout");
                thread.setDaemon(true);
                return thread;
            }
        }
    }
}
