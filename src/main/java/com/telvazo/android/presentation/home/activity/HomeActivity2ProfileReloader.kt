/*
 * Lets the activity pass a profile reload around as a plain callback, and both invoke and
 * reloadProfile run resetProfileLiveData on the receiver.
 */
package com.telvazo.android.presentation.home.activity

/**
 * Adapts resetProfileLiveData to a () -> Unit callback.
 */
internal class HomeActivity2ProfileReloader(
    private val receiver: HomeActivity2
) : () -> Unit {
    override fun invoke() {
        reloadProfile()
    }

    fun reloadProfile() {
        HomeActivity2.resetProfileLiveData(receiver)
    }
}
