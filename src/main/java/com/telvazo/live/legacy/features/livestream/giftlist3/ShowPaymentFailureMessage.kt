package com.telvazo.live.legacy.features.livestream.giftlist3

/**
 * Click handler of the payment failure alert; it does nothing.
 */
internal object ShowPaymentFailureMessage : () -> Unit {
    /**
     * Passed as onClick by PaymentWorkInfoObserver when a payment work fails.
     */
    override fun invoke() {
        // ignored
    }
}
