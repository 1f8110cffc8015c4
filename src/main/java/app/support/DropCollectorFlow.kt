/*
 * Wraps a flow so that each collection drops the first count upstream values and emits the rest.
 * The counter is created inside collect, so every collector skips on its own. A count of zero or
 * less forwards everything.
 */
package app.support

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class DropCollectorFlow<T>(
    val upstream: Flow<T>,
    val count: Int,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val refIdx: Ref.IntRef = Ref.IntRef().apply {
            element = 0
        }
        // skip the first [count] values, then forward the rest
        upstream.collect(
                FlowCollector { value ->
                    if (refIdx.element >= count) {
                        collector.emit(value)
                    } else {
                        refIdx.element++
                    }
                }
        )
    }
}
