package com.telvazo.live.legacy.features.recordedevent.messaging

/** Starts the actions view once its spawn point has been set. */
internal class SpawnPointRunnable(
    private val fragment: RecordedMessageActionsFragment
) : Runnable {
    /**
     * Posted after both spawn coordinates are set, so start sees them.
     */
    override fun run() {
        val actionsView = fragment.binding.actionsView

        actionsView.start()
    }

}
