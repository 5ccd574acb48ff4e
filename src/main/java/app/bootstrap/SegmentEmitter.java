/*
 * Walks the timestamps of a SegmentIndex and sends ItemHolder records to a consumer. Each record
 * holds the items at a start time and the span until the next time. emitSegments starts at the
 * first index at or after the seek time and may first emit a lead piece from the seek time. When
 * asked, it then wraps around to the earlier segments.
 */
package app.bootstrap;

import Q1.ItemHolder;
import Q1.SeekPosition;
import Q1.SegmentIndex;
import R0.SegmentConsumer;
import java.util.List;

public abstract class SegmentEmitter {
    public static void emitSegment(SegmentIndex index, int segmentNum, SegmentConsumer consumer) {
        long startTimeUs = index.getTime(segmentNum);
        List items = index.getItems(startTimeUs);
        if (items.isEmpty()) {
            return;
        }
        // The last index has no following time to measure a duration against, so reaching it while
        // it has items throws.
        if (segmentNum == index.getCount() - 1) {
            throw new IllegalStateException();
        }
        long durationUs = index.getTime(segmentNum + 1) - index.getTime(segmentNum);
        // Times that do not increase give no positive duration, so the segment is skipped.
        if (durationUs <= 0) {
            return;
        }
        consumer.accept(new ItemHolder(items, startTimeUs, durationUs));
    }


    public static void emitSegments(SegmentIndex index, SeekPosition pos, SegmentConsumer consumer) {
        int startIndex;
        boolean hasLead = false;
        // -9223372036854775807L marks an unset time
        if (pos.timeUs == -9223372036854775807L) {
            startIndex = 0;
        } else {
            startIndex = index.getNextIndex(pos.timeUs);
            // A result of -1 is treated as past the end, so no forward segments are emitted.
            if (startIndex == -1) {
                startIndex = index.getCount();
            }
            // If the previous time equals the seek time exactly, the walk starts there. For
            // example, with times 0, 10 and 20, a seek to 10 and getNextIndex returning 2, the
            // start becomes index 1.
            if (startIndex > 0 && index.getTime(startIndex - 1) == pos.timeUs) {
                startIndex--;
            }
        }
        if (pos.timeUs != -9223372036854775807L && startIndex < index.getCount()) {
            List items = index.getItems(pos.timeUs);
            long startTimeUs = index.getTime(startIndex);
            // A seek that falls between two times first emits a lead piece. For example, a seek to
            // 5 with a start time of 10 gives a piece with duration 5.
            if (!items.isEmpty() && pos.timeUs < startTimeUs) {
                consumer.accept(new ItemHolder(items, pos.timeUs, startTimeUs - pos.timeUs));
                hasLead = true;
            }
        }
        for (int i = startIndex; i < index.getCount(); i++) {
            emitSegment(index, i, consumer);
        }
        if (!pos.includeEarlier) {
            return;
        }
        // With a lead piece, segment startIndex-1 is the one the seek time splits. The loop stops
        // before it, and its first part is emitted last. For example, with times 0, 10 and 20 and
        // a seek to 15, the order is 15 to 20, then 0 to 10, then 10 to 15.
        int iterEnd = hasLead ? startIndex - 1 : startIndex;
        for (int i = 0; i < iterEnd; i++) {
            emitSegment(index, i, consumer);
        }
        if (hasLead) {
            consumer.accept(new ItemHolder(index.getItems(pos.timeUs), index.getTime(iterEnd), pos.timeUs - index.getTime(iterEnd)));
        }
    }
}
