/*
 * Immutable value describing a purchase offer: a price in minor units with its currency, and a
 * duration given both as a day count and as text. Equality, hashing and text form cover all four
 * fields in declaration order, so two offers built from the same values compare equal.
 */
package app.liveroom;

import common.DataClassSupport;
import kotlin.jvm.internal.Intrinsics;

public final class LiveAccessOffer {

    public final long priceMinor;
    public final String currency;
    public final int durationDays;
    public final String durationText;

    public LiveAccessOffer(
        long priceMinor,
        String currency,
        int durationDays,
        String durationText
    ) {
        this.priceMinor = priceMinor;
        this.currency = currency;
        this.durationDays = durationDays;
        this.durationText = durationText;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof LiveAccessOffer)) return false;
        LiveAccessOffer liveAccessOffer = (LiveAccessOffer)object;
        if (this.priceMinor != liveAccessOffer.priceMinor) return false;
        if (!Intrinsics.areEqual(this.currency, liveAccessOffer.currency)) return false;
        if (this.durationDays != liveAccessOffer.durationDays) return false;
        if (!Intrinsics.areEqual(this.durationText, liveAccessOffer.durationText)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded with multiplier 31 in the order priceMinor, currency, durationDays,
        // durationText, matching equals. durationText is dereferenced directly, so hashCode needs
        // it non-null.
        int hash = DataClassSupport.hashString(Long.hashCode(this.priceMinor) * 31, 31, this.currency);
        int hash2 = DataClassSupport.hashInt(this.durationDays, hash, 31);
        return this.durationText.hashCode() + hash2;
    }

    @Override
    public final String toString() {
        // Produces "LiveAccessOffer(priceMinor=..., currency=..., durationDays=...,
        // durationText=...)", with the closing parenthesis appended by finishString.
        return DataClassSupport.finishString(new StringBuilder("LiveAccessOffer(priceMinor=").append(this.priceMinor)
                .append(", currency=").append(this.currency).append(", durationDays=").append(this.durationDays)
                .append(", durationText="), this.durationText, ')');
    }
}
