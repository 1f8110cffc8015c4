package com.telvazo.live.legacy.features.livestream.supervg

/** Runs when a combo break has played: frees both slots and pulls the next standard gift. */
internal class ComboBreakCallback(private val fragment: LiveStreamSuperVGFragment) :
    () -> Unit {
    /**
     * Both slot flags are cleared before the reset, and the slot-2 finish handler is set again
     * after it.
     */
    override fun invoke() {
        fragment.slot1Busy = false
        fragment.slot2Busy = false
        fragment.showNextStandardVG()
        fragment.binding!!.standardVgSlot2.onPlayFinished = fragment.standardSlot2OnFinished
    }
}
