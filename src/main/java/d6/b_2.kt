/*
 * Holds a coroutine context as a chain of links, each with one element and the rest of the context
 * in left, newest element outermost. Lookup and key removal walk from the outer link inward. plus
 * rebuilds the chain through minusKey.
 */
package d6

import java.io.Serializable
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class b_2(
    val element: CoroutineContext.Element,
    val left: CoroutineContext,
) : CoroutineContext, Serializable {

    /**
     * Folds the innermost element first, so operation sees elements from oldest to newest.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            // The innermost left is a single element, so the lookup ends with its own get.
            if (next !is b_2) return next[key]
            cur = next
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this
        else context.fold<CoroutineContext>(this) { acc, element ->
            val removed = acc.minusKey(element.key)
            if (removed === EmptyCoroutineContext) element
            else {
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) b_2(element, removed)
                else {
                    val left = removed.minusKey(ContinuationInterceptor)
                    if (left === EmptyCoroutineContext) b_2(element, interceptor)
                    else b_2(element, b_2(interceptor, left))
                }
            }
        }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // A matching outer element drops the whole link. Otherwise left is pruned, and this link
        // is reused when nothing was removed.
        if (element[key] != null) return left
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> b_2(element, newLeft)
        }
    }

    // Number of elements in this chain; the innermost link holds two
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? b_2 ?: return size
            size++
        }
    }

    private fun contains(reference: CoroutineContext.Element): Boolean = get(reference.key) == reference

    /**
     * Equal size plus each element of this chain found in other means the same elements in any
     * order.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is b_2 && other.size() == size() && containsAll(other)

    private fun containsAll(other: b_2): Boolean {
        var cur = this
        while (true) {
            if (!other.contains(cur.element)) return false
            val next = cur.left
            // The chain ends in a single element, so the last left is checked as one.
            if (next !is b_2) return other.contains(next as CoroutineContext.Element)
            cur = next
        }
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, e -> if (acc.isEmpty()) e.toString() else "$acc, $e" } + "]"
}
