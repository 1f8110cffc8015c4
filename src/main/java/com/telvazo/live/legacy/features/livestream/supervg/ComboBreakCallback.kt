package com.telvazo.live.legacy.features.livestream.supervg

/** Runs when a combo breaks: frees both slots and resets the views to standard. */
internal class ComboBreakCallback(private val fragment: LiveStreamSuperVGFragment) :
    () -> Unit {
    /**
     * Both slot flags are cleared before the reset, and the slot-2 finish handler is set again
     * after it.
     */
    override fun invoke() {
        fragment.slot1Busy = false
        fragment.slot2Busy = false
        fragment.resetToStandard()
        fragment.binding!!.standardVgSlot2.onPlayFinished = fragment.standardSlot2OnFinished
    }
}
