package x6;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Short name for kotlinx.coroutines.Dispatchers; a is Dispatchers.Default.
 */
public final class I_2 {
    public static final CoroutineDispatcher a = Dispatchers.getDefault();

    private I_2() {
    }
}
