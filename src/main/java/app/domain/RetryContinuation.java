/*
 * Holds the suspended state of DomainDiscovery.discoverDomains. On resume it stores the result,
 * sets the top bit of resumeFlags, and calls discoverDomains again with itself as the
 * continuation.
 */
package app.domain;

public final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

  public DomainDiscovery owner;
  public long timeoutMs;
  public long startedAt;
  public String key;
  public int resumeFlags;
  public final DomainDiscovery store;

  public RetryContinuation(DomainDiscovery store, kotlin.coroutines.Continuation completion) {
    super(completion);
    this.store = store;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.resumeFlags |= Integer.MIN_VALUE;
    return store.discoverDomains(null, 0L, 0L, this);
  }
  public Object result;


}
