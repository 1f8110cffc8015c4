/*
 * Turns each emitted Int into the root view's bottom margin, minus 24 and clamped at zero.
 */
package com.telvazo.live.legacy.features.livestream.supervg

import android.view.ViewGroup
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.max

class SeekbarHeightMarginCollector(
    private val fragment: LiveStreamSuperVGFragment,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        (fragment.binding!!.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // For example, 30 gives 6, and 10 gives 0 rather than -14.
            bottomMargin = max(value - 24, 0)
        }
    }
}
