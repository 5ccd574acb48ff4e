/*
 * Immutable pair holding the canvas that was replaced and the owner it displaced. Equality and
 * hashing are by value over both fields, and either field may be null.
 */
package live.rtc;

import kotlin.jvm.internal.Intrinsics;

public final class ClaimRecord {

    public final Object previousCanvas;

    public final Object displacedOwner;

    public ClaimRecord(Object previousCanvas, Object displacedOwner) {
        this.previousCanvas = previousCanvas;
        this.displacedOwner = displacedOwner;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClaimRecord)) {
            return false;
        }
        ClaimRecord claimRecord = (ClaimRecord) obj;
        return Intrinsics.areEqual(this.previousCanvas, claimRecord.previousCanvas) && Intrinsics.areEqual(this.displacedOwner, claimRecord.displacedOwner);
    }

    @Override
    public final int hashCode() {
        Object canvas = this.previousCanvas;
        // With both fields null the hash is 0. With only previousCanvas set to hash h it is 31·h.
        int result = (canvas == null ? 0 : canvas.hashCode()) * 31;
        Object owner = this.displacedOwner;
        return result + (owner != null ? owner.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Claim(previousCanvas=" + this.previousCanvas + ", displacedOwner=" + this.displacedOwner + ")";
    }
}
