/*
 * Stores new safe area insets and recomputes padding. An equal value is skipped, so padding is
 * redone only when the insets change.
 */
package com.telvazo.live.legacy.features.livestream.header

import app.support.SafeAreaInsets

internal class ObserveDataChanges8 (private val fragment: LiveStreamHeaderFragment): Function1<SafeAreaInsets, Unit> {
    override operator fun invoke(insets: SafeAreaInsets) {
        if (fragment.safeAreaInsets != insets) {
            fragment.safeAreaInsets = insets
            fragment.updateSafeAreaPadding()
        }
    }
}
