/*
 * Re-enables the header actions whenever a string value arrives; the value itself is not read.
 */
package com.telvazo.live.legacy.features.livestream.header

internal class StreamProviderActionsEnabler(private val fragment: LiveStreamHeaderFragment): Function1<String, Unit>{

    override operator fun invoke(value: String) {
        fragment.setActionsEnabled(true)
    }
}
