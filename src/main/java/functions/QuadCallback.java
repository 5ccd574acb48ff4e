package functions;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * A four-argument callback whose second argument is Serializable, usable as a
 * kotlin.jvm.functions.Function4 returning Unit.
 */
public interface QuadCallback extends Function4 {
    void invoke(Object first, Serializable second, Object third, Object fourth);

    @Override
    default Object invoke(Object first, Object second, Object third, Object fourth) {
        invoke(first, (Serializable) second, third, fourth);
        return Unit.INSTANCE;
    }
}
