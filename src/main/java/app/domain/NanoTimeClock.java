/*
 * A zero-argument function object bound to System.nanoTime. INSTANCE returns the current nanoTime,
 * boxed as a Long, on each call.
 */
package app.domain;

public final class NanoTimeClock extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
  public static final NanoTimeClock INSTANCE = new NanoTimeClock(0, System.class, "nanoTime", "nanoTime()J", 0);

  public NanoTimeClock(int arity, Class owner, String name, String signature, int flags) {
    super(arity, owner, name, signature, flags);
  }

  @Override
  public final Object invoke() {
    return System.nanoTime();
  }
}
