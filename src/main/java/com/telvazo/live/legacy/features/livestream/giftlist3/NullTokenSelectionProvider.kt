/*
 * Supplies a no-argument TokenSelection provider whose invoke always returns null, with no side
 * effects.
 */
package com.telvazo.live.legacy.features.livestream.giftlist3

import app.support.TokenSelection

/**
 * Provides no token selection (null).
 */
internal object NullTokenSelectionProvider : Function0<TokenSelection?> {
    override fun invoke(): TokenSelection? {
        return null
    }
}
