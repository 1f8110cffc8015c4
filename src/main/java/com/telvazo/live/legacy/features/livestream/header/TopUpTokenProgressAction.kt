/*
 * Forwards progress and offset to the top-up fragment, swapping their order to match
 * setTopupProgress.
 */
package com.telvazo.live.legacy.features.livestream.header

internal fun LiveStreamHeaderFragment.TopUpTokenProgressAction(): Function2<Int, Float, Unit> {
    return { progress, offset ->
        topUpTokenFragment?.setTopupProgress(offset, progress)
        Unit
    }
}
