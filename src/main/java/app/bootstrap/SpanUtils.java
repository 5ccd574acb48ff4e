package app.bootstrap;

import android.text.SpannableStringBuilder;

public abstract class SpanUtils {
  /** Replaces duplicate identical spans so editable text does not accumulate redundant spans. */
  public static void setSpanReplacing(
      SpannableStringBuilder builder, Object span, int start, int end) {
    // Only spans of the same class with the exact range and flags 33 are removed. Other
    // overlapping spans remain.
    for (Object existingSpan : builder.getSpans(start, end, span.getClass())) {
      if (builder.getSpanStart(existingSpan) == start
          && builder.getSpanEnd(existingSpan) == end
          && builder.getSpanFlags(existingSpan) == 33) {
        builder.removeSpan(existingSpan);
      }
    }

    builder.setSpan(span, start, end, 33);
  }

}
