/*
 * Animation callback that ignores its Animation argument and hides the fragment binding's
 * layNewsTicker view via ViewHelper.hide when invoked.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.ViewHelper
import android.view.animation.Animation

internal class RecordedMessageActionsFragmentShowNewsTicker2(private val fragment: RecordedMessageActionsFragment) : (Animation) -> Unit {
    override fun invoke(it: Animation) {
        val a = fragment.binding
        val w = a.layNewsTicker
        ViewHelper.hide(w)
    }
}
