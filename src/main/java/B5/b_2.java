package B5;

import kotlin.NoWhenBranchMatchedException;

/**
 * kotlin.NoWhenBranchMatchedException under its short name.
 */
public final class b_2 extends NoWhenBranchMatchedException {
    public b_2() {
    }
}
