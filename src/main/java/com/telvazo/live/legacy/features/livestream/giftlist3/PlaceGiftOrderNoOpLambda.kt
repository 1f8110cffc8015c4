/*
 * A no-argument callback that does nothing and returns Unit when invoked.
 */
package com.telvazo.live.legacy.features.livestream.giftlist3

internal object PlaceGiftOrderNoOpLambda : Function0<Unit> {
    override fun invoke() = Unit
}
