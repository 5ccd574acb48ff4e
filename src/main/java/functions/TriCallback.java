package functions;

import kotlin.jvm.functions.Function3;

/**
 * kotlin.jvm.functions.Function3 under another name.
 */
public interface TriCallback extends Function3 {
}
