/*
 * Logs both inputs, then pairs the two optional channel triples into a ChannelPair only when both
 * are non-null, and otherwise returns null.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.ChannelPair
import app.support.Function2
import app.support.LogHub

internal object CombinedInitialChannels : Function2<Triple<String, String, Int>?, Triple<String, String, Int>?, ChannelPair?> {
    override fun invoke(channel1: Triple<String, String, Int>?, channel2: Triple<String, String, Int>?): ChannelPair? {
        LogHub.debug("combined init channels setting\n$channel1\n$channel2")
        // If one side is present and the other is null, the result is still null, never a partial
        // pair.
        return if (channel1 != null && channel2 != null) {
            ChannelPair(
                channel1,
                channel2
            )
        } else {
            null
        }
    }
}
