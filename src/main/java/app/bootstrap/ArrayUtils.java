/*
 * Small array helpers: one renders count slots of an array as bracketed, comma-separated text, and
 * the other nulls out a half-open index range.
 */
package app.bootstrap;

public abstract class ArrayUtils {

    /* Formats count elements starting at index length; the owning collection itself prints as "(this Collection)". */
    public static final String toStringRange(Object[] array, int length, int count, kotlin.collections.AbstractMutableList collection) {
        StringBuilder sb = new StringBuilder((count * 3) + 2);
        sb.append("[");
        for (int index = 0; index < count; index++) {
            if (index > 0) {
                sb.append(", ");
            }
            // length is the starting offset: with length 2 and count 3, slots 2, 3 and 4 are
            // printed.
            Object obj = array[length + index];
            // This is an identity test, so only the owning collection itself gets the placeholder.
            if (obj == collection) {
                sb.append("(this Collection)");
            } else {
                sb.append(obj);
            }
        }
        sb.append("]");
        String result = sb.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    public static final void clearRange(Object[] array, int start, int end) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(array, "<this>");
        // Clears indexes from start up to but not including end; when start >= end nothing
        // changes.
        while (start < end) {
            array[start] = null;
            start++;
        }
    }
}
