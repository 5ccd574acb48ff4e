package F6;

/**
 * Short name for kotlinx.coroutines.sync.SemaphoreKt; a is its segment size, read from the same
 * system property with the same default.
 */
public final class l_2 {
    public static final int a = Integer.getInteger("kotlinx.coroutines.semaphore.segmentSize", 16);

    private l_2() {
    }
}
