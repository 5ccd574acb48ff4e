/*
 * A domain policy holding a revision, server time, expiry and a list of ClientDomainItem.
 * apiDomains and websocketDomains pick the items of one type with a non-blank baseUrl, then order
 * them with a KeySelector. equals, hashCode and toString cover all four fields.
 */
package app.domain;

import sorting.KeySelector;

import support.ErrorThrower;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ClientDomainsResponse {
  /**
   * BridgeCallback kind 0 records this value per probed seed, or -1 when no response arrived.
   */
  public final long revision;

  public final long serverTime;

  public final List<ClientDomainItem> domains;

  public final long expiresAt;

  public ClientDomainsResponse(long revision, long serverTime, List<ClientDomainItem> domains, long expiresAt) {
    this.revision = revision;
    this.serverTime = serverTime;
    this.domains = domains;
    this.expiresAt = expiresAt;
  }

  /**
   * Keeps items whose type equals "api" in any letter case and whose baseUrl is not blank,
   * then orders them with KeySelector(3). Every element of domains must be a
   * ClientDomainItem.
   */
  public final List apiDomains() {
    // Scans domains in list order; an empty list yields an empty result.
    ArrayList matches = new ArrayList();
    Iterator iterator = this.domains.iterator();

    Object element;
    while(iterator.hasNext()) {
      element = iterator.next();
      ClientDomainItem item = (ClientDomainItem)element;
      // Example: types "API" and "Api" both match, but an item with baseUrl "  " is skipped. A
      // null type would throw here.
      if (item.type.equalsIgnoreCase("api") && !kotlin.text.StringsKt.isBlank(item.baseUrl)) {
        matches.add(element);
      }
    }

    // sortedWith returns a new list, so the domains field keeps its original order.
    return kotlin.collections.CollectionsKt.sortedWith(matches, new KeySelector(3));
  }

  /**
   * Same filter as apiDomains, but with type "websocket" in any letter case, and ordered with
   * KeySelector(5) instead of KeySelector(3).
   */
  public final List websocketDomains() {
    ArrayList matches = new ArrayList();
    Iterator iterator = this.domains.iterator();

    Object element;
    while(iterator.hasNext()) {
      element = iterator.next();
      ClientDomainItem item = (ClientDomainItem)element;
      if (item.type.equalsIgnoreCase("websocket") && !kotlin.text.StringsKt.isBlank(item.baseUrl)) {
        matches.add(element);
      }
    }

    return kotlin.collections.CollectionsKt.sortedWith(matches, new KeySelector(5));
  }

  @Override
  public final boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof ClientDomainsResponse)) {
        return false;
      } else {
        ClientDomainsResponse response = (ClientDomainsResponse)other;
          if (this.revision != response.revision) {
            return false;
          } else if (this.serverTime != response.serverTime) {
            return false;
          } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.domains, response.domains)) {
            return false;
          } else {
            return this.expiresAt == response.expiresAt;
          }
    }
  }

  @Override
  public final int hashCode() {
      // Mixes the same four fields that equals compares, keeping hash codes consistent with
      // equality.
      int hash = Long.hashCode(this.revision) * 31;
      hash = ErrorThrower.mixLong(this.serverTime, hash, 31);
      hash = (this.domains.hashCode() + hash) * 31;
      return Long.hashCode(this.expiresAt) + hash;
  }

  @Override
  public final String toString() {
      StringBuilder builder = new StringBuilder("ClientDomainsResponse(revision=");
      builder.append(this.revision);
      builder.append(", serverTime=");
      builder.append(this.serverTime);
      builder.append(", domains=");
      builder.append(this.domains);
          builder.append(", expiresAt=");
      return ErrorThrower.closeWithLong(builder, this.expiresAt, ')');
  }
}
