package m6;

import kotlin.jvm.functions.Function2;

/**
 * kotlin.jvm.functions.Function2 whose implementors write invoke as f.
 */
public interface p_2 extends Function2 {
    Object f(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return f(first, second);
    }
}
