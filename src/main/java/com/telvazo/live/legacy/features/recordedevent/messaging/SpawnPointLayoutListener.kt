/*
 * Places the floating view's spawn point over a laid-out button, adjusted by the given insets. It
 * then resumes the floating view's renderers on a later pass of the message loop.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import androidx.core.graphics.Insets as MessageActionsState
import android.view.View

internal class SpawnPointLayoutListener(
    private val state: MessageActionsState,
    private val fragment: RecordedMessageActionsFragment
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener removes itself first, so it sets the spawn point only once even if the
        // layout changes again.
        view.removeOnLayoutChangeListener(this)
        // The spawn X is the view's horizontal centre plus its x, minus the left inset. For
        // example, width 100, x 20 and left inset 10 give 50 + 20 - 10 = 60.
        val insets = state
        val leftInset = insets.left
        val bottomInset = insets.bottom

        // Horizontal centre of the view, shifted by the left inset
        val spawnX = (view.width / 2f + view.x) - leftInset
        val btnHeight = view.height
        val spawnY = view.y

        fragment.binding.floatingView.setSpawnPointX(spawnX)
        fragment.binding.floatingView.setSpawnPointY(spawnY)

        // This is posted so the renderers resume after the current layout pass, once both spawn
        // coordinates are set.
        view.post(SpawnPointRunnable(fragment))
    }
}
