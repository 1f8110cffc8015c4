/*
 * Sets padding from left, top, right and bottom, read inside the state's run block; a null state
 * leaves the padding untouched.
 */
package com.telvazo.live.legacy.features.livestream.supervg

import app.support.MessageActionsState
import android.view.View

internal fun View.applyMessageActionsPadding(state: MessageActionsState?) {
    state?.run {
        setPadding(
            left,
            top,
            right,
            bottom,
        )
    }
}
