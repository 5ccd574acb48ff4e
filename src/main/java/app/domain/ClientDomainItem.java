/*
 * Describes one endpoint with a type, a base URL, a health-check path and a priority, and gives it
 * value semantics. equals and hashCode both cover all four fields, so equal items hash alike.
 */
package app.domain;

import support.ErrorThrower;

/** Single endpoint declared inside a `ClientDomainsResponse`. */
public final class ClientDomainItem {
  public final String type;
  public final String baseUrl;
  public final int priority;
  public final String healthCheckPath;

  public ClientDomainItem(String type, String baseUrl, String healthCheckPath, int priority) {
    // Only baseUrl is null-checked; type and healthCheckPath are stored as given.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
    this.type = type;
    this.baseUrl = baseUrl;
    this.healthCheckPath = healthCheckPath;
    this.priority = priority;
  }

  // equals實作
  @Override
  public final boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof ClientDomainItem)) return false;

      ClientDomainItem item = (ClientDomainItem)other;
      // Fields are compared in the order type, baseUrl, healthCheckPath, then priority; the first
      // mismatch returns false.
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.type, item.type)) {
          return false;
      } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.baseUrl, item.baseUrl)) {
          return false;
      } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.healthCheckPath, item.healthCheckPath)) {
          return false;
      } else {
          return this.priority == item.priority;
      }
  }

  // hashCode實作
  @Override
  public final int hashCode() {
      // Calls type.hashCode() directly, so hashCode needs a non-null type even though the
      // constructor accepts null.
      int hash = this.type.hashCode() * 31;
      int mixed = ErrorThrower.mixString(hash, 31, this.baseUrl);
      hash = ErrorThrower.mixString(mixed, 31, this.healthCheckPath);
      hash += Integer.hashCode(this.priority);
      return hash;
  }

  // toString實作
  @Override
  public final String toString() {
      // Produces text beginning "ClientDomainItem(type=" followed by each field in declared order;
      // ErrorThrower.closeWithInt is given the priority and ')'.
      StringBuilder builder = new StringBuilder("ClientDomainItem(type=");
      builder.append(this.type);
      builder.append(", baseUrl=");
      builder.append(this.baseUrl);
      builder.append(", healthCheckPath=");
      builder.append(this.healthCheckPath);
      builder.append(", priority=");
      return ErrorThrower.closeWithInt(builder, this.priority, ')');
  }
}
