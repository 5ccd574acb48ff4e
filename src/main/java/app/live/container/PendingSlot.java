package app.live.container;

import kotlin.jvm.internal.Intrinsics;

public final class PendingSlot {
    public SubmissionEntry pending;

    /**
     * Returns and clears the pending entry only when its id matches; otherwise the entry stays and
     * null is returned.
     */
    public final SubmissionEntry takeMatching(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        SubmissionEntry submissionEntry = this.pending;
        if (submissionEntry != null && Intrinsics.areEqual(submissionEntry.entryId, id)) {
            this.pending = null;
            return submissionEntry;
        }
        return null;
    }

    /** The pending entry, or null; the name Kotlin callers read it under. */
    public final SubmissionEntry getEntry() {
        return this.pending;
    }
}
