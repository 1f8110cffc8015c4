/*
 * Decides whether the orientation button shows.
 */
package com.telvazo.live.legacy.features.livestream

import com.telvazo.live.legacy.constant.StreamingType

class ButtonOrientationVisibleProvider : (Boolean?, StreamingType?) -> Boolean {
    override fun invoke(enabled: Boolean?, currentStreamingType: StreamingType?): Boolean {
        // This is true only when enabled is exactly false and the type isn't WAITING, so a null
        // enabled gives false.
        return enabled == false && currentStreamingType != StreamingType.WAITING
    }
}
