/*
 * Reports whether a stream is portrait by an exact, case-sensitive match with "portrait", so
 * "Portrait" or a null orientation gives false.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.Converter3
import com.telvazo.live.legacy.data.model.api.FullStreamData

class PortraitCheck<I, O> : Converter3<FullStreamData, Boolean> {
    override fun apply(streamData: FullStreamData): Boolean {
        return streamData.orientation == "portrait"
    }
}
