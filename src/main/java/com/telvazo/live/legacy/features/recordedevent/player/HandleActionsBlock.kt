/*
 * Function object that supplies an ActionsTarget for the recorded-event player fragment.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import app.support.ActionsTarget

class HandleActionsBlock(
    private val fragment: RecordedEventPlayerFragment2,
) : () -> ActionsTarget? {
    // Always yields no target.
    override fun invoke(): ActionsTarget? {
        return null
    }
}
