package com.telvazo.live.legacy.features.swipe

/**
 * Callback used by the error view shown in showError.
 * */
internal class ShowErrorAction(private val fragment: SwipeLiveFragment) : () -> Unit {
    override fun invoke() {
        // Retry sends a bare Unit signal, since the trigger carries no data.
        fragment.liveHostViewModel.refreshTrigger.tryEmit(Unit)
    }
}
