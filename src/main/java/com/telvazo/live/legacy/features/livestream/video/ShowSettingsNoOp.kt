package com.telvazo.live.legacy.features.livestream.video

/**
 * Callback used when showing the settings that does nothing.
 */
internal object ShowSettingsNoOp : () -> Unit {
    /**
     * Shared singleton; invoking it has no effect and returns Unit.
     */
    override fun invoke() = Unit
}
