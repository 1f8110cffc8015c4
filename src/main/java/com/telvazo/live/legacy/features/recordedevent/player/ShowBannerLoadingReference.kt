package com.telvazo.live.legacy.features.recordedevent.player

class ShowBannerLoadingReference(
    private val target: RecordedEventPlayerFragment2
) : (Boolean) -> Unit {
    /**
     * Forwards the flag unchanged to showBannerLoading.
     */
    override fun invoke(p0: Boolean) {
        target.showBannerLoading(p0)
    }
}
