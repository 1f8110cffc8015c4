package com.telvazo.live.legacy.features.recordedevent.messaging

/** Moves the floating hearts' running paths to the spawn point once it has been set. */
internal class SpawnPointRunnable(
    private val fragment: RecordedMessageActionsFragment
) : Runnable {
    /**
     * Posted after both spawn coordinates are set, so start sees them.
     */
    override fun run() {
        val actionsView = fragment.binding.floatingView

        actionsView.resumeRenderers()
    }

}
