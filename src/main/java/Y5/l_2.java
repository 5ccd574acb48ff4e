package Y5;

import kotlin.Unit;

/**
 * Short name for kotlin.Unit; a is Unit.INSTANCE itself.
 */
public final class l_2 {
    public static final Unit a = Unit.INSTANCE;

    private l_2() {
    }
}
