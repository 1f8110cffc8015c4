/*
 * Iterator whose hasNext may suspend, while next returns at once.
 */
package app.support

interface SuspendingIterator<out E> {
    suspend operator fun hasNext(): Boolean
    operator fun next(): E
}
