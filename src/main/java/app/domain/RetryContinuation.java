package app.domain;

/**
 * Holds discoverDomains state across suspension.
 */
public final class RetryContinuation extends f6.c_2 {

  public DomainDiscovery owner;
  public long timeoutMs;
  public long startedAt;
  public String key;
  public int resumeFlags;
  public final DomainDiscovery store;

  public RetryContinuation(DomainDiscovery store, f6.c_2 completion) {
    super(completion);
    this.store = store;
  }

  @Override
  public final Object l(Object result) {
    this.result = result;
    // Sets the top bit of resumeFlags before re-entering with placeholder arguments.
    this.resumeFlags |= Integer.MIN_VALUE;
    return store.discoverDomains(null, 0L, 0L, this);
  }
  public Object result;


}
