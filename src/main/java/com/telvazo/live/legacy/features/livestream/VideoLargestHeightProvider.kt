/*
 * Supplies a new largest-video-height LiveData per call, starting at 9 beside the width provider's
 * 16.
 */
package com.telvazo.live.legacy.features.livestream

import androidx.lifecycle.LiveData
import app.support.MutableLiveValue

internal object VideoLargestHeightProvider : () -> LiveData<Int> {
    // default height value
    override fun invoke() = MutableLiveValue(9)
}
