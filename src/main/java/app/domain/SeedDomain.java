/*
 * Tracks one seed base URL with its last success time, consecutive failure count and an
 * unavailable-until time. copy builds a changed instance from an existing one, selected by a mask,
 * and equals and hashCode cover all four fields.
 */
package app.domain;

import support.ErrorThrower;

public final class SeedDomain {
  public final String baseUrl;

  public final long lastSuccessAt;

  public final int consecutiveFailures;

  public final long unavailableUntil;

  /**
   * The parameter order (lastSuccessAt, failures, baseUrl, unavailableUntil) differs from the
   * field order, so call sites must match it.
   */
  public SeedDomain(
      long lastSuccessAt,
      int consecutiveFailures,
      String baseUrl,
      long unavailableUntil) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
    this.baseUrl = baseUrl;
    this.lastSuccessAt = lastSuccessAt;
    this.consecutiveFailures = consecutiveFailures;
    this.unavailableUntil = unavailableUntil;
  }

  // copy實作
  public static SeedDomain copy(SeedDomain source, String baseUrl, int consecutiveFailures, long unavailableUntil, int mask) {
      if ((mask & 1) != 0) {
          baseUrl = source.baseUrl;
      }
      long lastSuccessAt = source.lastSuccessAt;
      if ((mask & 4) != 0) {
          consecutiveFailures = source.consecutiveFailures;
      }
      if ((mask & 8) != 0) {
          unavailableUntil = source.unavailableUntil;
      }
      // Rejects a null baseUrl when bit 1 was clear and the caller passed null.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
      return new SeedDomain(lastSuccessAt, consecutiveFailures, baseUrl, unavailableUntil);
  }

  // equals實作
  @Override
  public final boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof SeedDomain)) return false;

      SeedDomain domain = (SeedDomain)other;
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.baseUrl, domain.baseUrl)) {
          return false;
      } else if (this.lastSuccessAt != domain.lastSuccessAt) {
          return false;
      } else if (this.consecutiveFailures != domain.consecutiveFailures) {
          return false;
      } else {
          return this.unavailableUntil == domain.unavailableUntil;
      }
  }

  // hashCode實作
  @Override
  public final int hashCode() {

      // The baseUrl hash starts the chain, and the long, int and long fields are mixed in after
      // it.
      int hash = this.baseUrl.hashCode() * 31;
      int mixed = ErrorThrower.mixLong(this.lastSuccessAt, hash, 31);
      mixed = ErrorThrower.mixInt(this.consecutiveFailures, mixed, 31);
      return Long.hashCode(this.unavailableUntil) + mixed;
  }

  // toString實作
  @Override
  public final String toString() {
      StringBuilder builder = new StringBuilder("SeedDomain(baseUrl=");
      builder.append(this.baseUrl);
      builder.append(", lastSuccessAt=");
      builder.append(this.lastSuccessAt);
      builder.append(", consecutiveFailures=");
      builder.append(this.consecutiveFailures);
      builder.append(", unavailableUntil=");
      return ErrorThrower.closeWithLong(builder, this.unavailableUntil, ')');
  }

  /**
   * Starts a seed with zero failures and unavailableUntil 0.
   */
  public SeedDomain(String baseUrl, long lastSuccessAt) {
    this(lastSuccessAt, 0, baseUrl, 0L);
  }
}
