/*
 * Retry callback that simply calls the fragment's loadProfile again.
 */
package com.telvazo.live.legacy.features.profile

class RetryProfileLoad(private val fragment: StreamerProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadProfile()
    }
}
