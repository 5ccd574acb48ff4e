/*
 * Holds the suspended state of SeedDomainManager.discoverSeeds in its fields. When resumed,
 * invokeSuspend stores the result, sets the top bit of continuationFlags with Integer.MIN_VALUE,
 * and calls discoverSeeds again with this object as its continuation.
 */
package app.domain;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class DomainFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

  public SeedDomainManager owner;
  public long lastTimestamp;
  public List pendingList;
  public long timeoutMs;
  public ConcurrentHashMap resultCache;
  public ConcurrentHashMap hostCache;
  public int continuationFlags;

  public DomainFetchContinuation(SeedDomainManager resolver, kotlin.coroutines.Continuation completion) {
    super(completion);
    this.resolver = resolver;
  }

  public final SeedDomainManager resolver;

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The OR keeps the lower bits and only sets the sign bit.
    this.continuationFlags |= Integer.MIN_VALUE;
    return SeedDomainManager.discoverSeeds(resolver, 0L, null, 0L, this);
  }

  public Object result;
}
