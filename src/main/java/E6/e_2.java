package E6;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Short name for kotlinx.coroutines.scheduling.DefaultIoScheduler; c is Dispatchers.IO.
 */
public final class e_2 {
    public static final CoroutineDispatcher c = Dispatchers.getIO();

    private e_2() {
    }
}
