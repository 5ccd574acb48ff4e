package functions;

import kotlin.jvm.functions.Function4;

/**
 * kotlin.jvm.functions.Function4 under another name.
 */
public interface QuadCallback extends Function4 {
}
