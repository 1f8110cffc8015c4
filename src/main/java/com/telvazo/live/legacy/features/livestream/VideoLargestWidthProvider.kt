/*
 * Supplies a new largest-video-width LiveData per call, starting at 16 beside the height
 * provider's 9.
 */
package com.telvazo.live.legacy.features.livestream

import androidx.lifecycle.LiveData
import app.support.MutableLiveValue

internal object VideoLargestWidthProvider : () -> LiveData<Int> {
    // default width value
    override fun invoke() = MutableLiveValue(16)
}
