package app.support

/**
 * Yields initialValue, then getNextValue of the previous value, stopping at the first null. Each
 * iterator() call restarts from initialValue.
 */
internal class GeneratorSequence<T : Any>(
    private val initialValue: () -> T?,
    private val getNextValue: (T) -> T?
) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        // -2: not started, -1: value consumed, 0: exhausted, 1: value ready
        var state = -2
        var value: T? = null

        private fun computeNext() {
            // getNextValue gets the last returned value, so value must survive until the next
            // call.
            value = if (state == -2) initialValue() else getNextValue(value!!)
            state = if (value == null) 0 else 1
        }

        override fun hasNext(): Boolean {
            if (state < 0) computeNext()
            return state == 1
        }

        override fun next(): T {
            if (state < 0) computeNext()
            if (state == 0) throw NoSuchElementException()
            val result = value as T
            // Do not clear value here, because it may be needed for `next` function
            state = -1
            return result
        }
    }
}
