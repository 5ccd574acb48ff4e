/*
 * Value type pairing an entry id with a mutable submitted flag; entries are compared, hashed and
 * printed by both fields.
 */
package app.live.container;

import kotlin.jvm.internal.Intrinsics;
import util.ErrorThrower;

public final class SubmissionEntry {
    public final String entryId;
    public boolean submitted;

    public SubmissionEntry(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.entryId = id;
        this.submitted = false;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubmissionEntry)) {
            return false;
        }
        SubmissionEntry submissionEntry = (SubmissionEntry) other;
        return Intrinsics.areEqual(this.entryId, submissionEntry.entryId) && this.submitted == submissionEntry.submitted;
    }

    /**
     * Adds Boolean.hashCode (1231 for true, 1237 for false) to 31 times the id hash. Because
     * submitted can change, flipping it changes the hash of an entry already stored in a
     * hash-based collection.
     */
    public final int hashCode() {
        int hashCode = this.entryId.hashCode() * 31;
        return Boolean.hashCode(this.submitted) + hashCode;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Entry(id=");
        sb.append(this.entryId);
        sb.append(", submitted=");
        return ErrorThrower.appendFlag(sb, this.submitted, ')');
    }
}
