package T3;

import com.google.common.base.Function;

/**
 * Guava's com.google.common.base.Function under its short name.
 */
public interface g_2 extends Function {
}
